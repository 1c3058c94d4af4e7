/*
 * A small window with a progress bar and a note under it. A subset is the next part of the bar,
 * split into steps that increment advances through.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import DE.allevel.ad.logo.util.ProgressListener;

@SuppressWarnings("serial")
public class ProgressIndicator extends JDialog implements ProgressListener {

	private final JProgressBar fBar = new JProgressBar();
	private final JLabel fNote = new JLabel(" ");
	private int fSubsetStart;
	private double fStepSize;
	private int fSteps;

	public ProgressIndicator(Window owner) {
		super(owner);
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(fBar, BorderLayout.CENTER);
		panel.add(fNote, BorderLayout.SOUTH);
		setContentPane(panel);
		setSize(360, 110);
		setLocationRelativeTo(owner);
	}

	public void setMinimum(int minimum) {
		fBar.setMinimum(minimum);
	}

	public void setMaximum(int maximum) {
		fBar.setMaximum(maximum);
	}

	public void setValue(int value) {
		fBar.setValue(value);
	}

	public int getValue() {
		return fBar.getValue();
	}

	public void setNote(String note) {
		fNote.setText(note);
	}

	/** The next range of the bar, from its current value, is split into that many steps. */
	public void setSubset(int range, int steps) {
		fSubsetStart = fBar.getValue();
		fStepSize = steps > 0 ? (double) range / steps : range;
		fSteps = 0;
	}

	public void increment(int steps) {
		fSteps += steps;
		fBar.setValue(fSubsetStart + (int) Math.round(fSteps * fStepSize));
	}
}
