/*
 * The status line: a message on the left, the diagram's hardware on the right; a click on the
 * hardware tells the listeners.
 */
package DE.allevel.ad.pdraw.util;

import DE.allevel.ad.logo.model.Hardware;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class LogoComfortStatusLine extends JPanel {

	/**
	 * A space rather than empty text, so the label keeps a text line's height before any message
	 * is set.
	 */
	private final JLabel fMessage = new JLabel(" ");
	private final JLabel fHardware = new JLabel(" ");
	private final Vector<HardwareClickedListener> fListeners = new Vector<HardwareClickedListener>();

	public LogoComfortStatusLine() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		add(fMessage, BorderLayout.CENTER);
		// BorderLayout gives the hardware label its preferred width at the right edge, and the
		// message takes all the width left.
		add(fHardware, BorderLayout.EAST);
		fHardware.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fHardware.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Each click calls every listener in the order they were added, whether or not any
				// hardware has been set yet.
				for (HardwareClickedListener listener : fListeners) listener.hardwareClicked();
			}
		});
	}

	public void setMessage(String message) {
		fMessage.setText(message);
	}

	public String getMessage() {
		return fMessage.getText();
	}

	public void setHardware(Hardware hardware) {
		// The hardware must not be null; only its localized name is kept, not the object.
		fHardware.setText(hardware.getLocalizedName(false));
	}

	/**
	 * The same listener added twice is called twice per click.
	 */
	public void addHardwareClickedListener(HardwareClickedListener listener) {
		fListeners.add(listener);
	}
}
