/*
 * The buttons of a dialog (OK, Cancel, Help, chosen by flags) and which of them closed it.
 */
package DE.allevel.ad.logo.app.dialog;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class ControlPanel extends JPanel {

	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int HELP = 8;

	private final Map<Integer, JButton> fButtons = new HashMap<Integer, JButton>();
	private int fResult = CANCEL;

	public ControlPanel(int buttons, ActionListener okListener, ActionListener cancelListener) {
		super(new FlowLayout(FlowLayout.RIGHT));
		if ((buttons & OK) != 0) add(OK, Language.getStringNoTilde("button.ok", "OK"), okListener);
		if ((buttons & CANCEL) != 0) add(CANCEL, Language.getStringNoTilde("button.cancel", "Cancel"), cancelListener);
		if ((buttons & HELP) != 0) add(HELP, Language.getStringNoTilde("button.help", "Help"), null).setEnabled(false);
	}

	private JButton add(int flag, String text, ActionListener listener) {
		JButton button = new JButton(text);
		if (listener != null) button.addActionListener(e -> {
			fResult = flag;
			listener.actionPerformed(e);
		});
		fButtons.put(flag, button);
		add(button);
		return button;
	}

	/** The flag of the button that closed the dialog; CANCEL when it was closed otherwise. */
	public int getResult() {
		return fResult;
	}


	/** The button of that flag, or null. */
	public JButton getControlButton(int flag) {
		return fButtons.get(flag);
	}
}
