/*
 * A titled group of a settings page: a bordered title above its content pane.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class LogoSettingTitlePanel extends JPanel {

	private final JPanel fContentPane = new JPanel();

	/** A group titled by the text of the key; bordered draws a line around it. */
	public LogoSettingTitlePanel(String titleKey, String defaultTitle, boolean bordered) {
		super(new BorderLayout());
		fContentPane.setLayout(new BoxLayout(fContentPane, BoxLayout.Y_AXIS));
		setBorder(bordered ? BorderFactory.createTitledBorder(Language.getString(titleKey, defaultTitle))
				: BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), Language.getString(titleKey, defaultTitle)));
		add(fContentPane, BorderLayout.NORTH);
	}

	public JPanel getContentPane() {
		return fContentPane;
	}
}
