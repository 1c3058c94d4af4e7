/*
 * The parameters of one block, a tab each: the items of its block parameter, its comment and how
 * it acts in simulation. It tells whether its fields differ from the block's values.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.BlockParameter;
import DE.allevel.ad.logo.model.CommentParameter;
import DE.allevel.ad.logo.model.ParameterItem;
import DE.allevel.ad.logo.model.SimulationParameter;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

/**
 * Builds one tab for each block, comment or simulation parameter, in the vector's order. It then
 * loads, compares, checks and stores their fields.
 */
@SuppressWarnings("serial")
public class ParameterTabbedPanel extends DataInputPanel {

	private final Block fBlock;
	private final LogoDrawing fDrawing;
	private final JTabbedPane fTabs = new JTabbedPane();
	private final JLabel fBlockLabel = new JLabel();
	private BlockParameter fBlockParameter;
	/**
	 * One field for each item of fBlockParameter, in the same order, so index i in the loops below
	 * is item i.
	 */
	private final Vector<JTextField> fItemFields = new Vector<JTextField>();
	/**
	 * Stays null when no comment parameter is given; the same holds for fBlockParameter and
	 * fSimulation, and later methods test for it.
	 */
	private CommentParameter fComment;
	private final JTextArea fCommentArea = new JTextArea(4, 20);
	private SimulationParameter fSimulation;
	private final JCheckBox fPushButton = new JCheckBox();

	/** The tabs of the parameters; showBlockName puts the block's name above them. */
	public ParameterTabbedPanel(Block block, Vector<?> parameters, boolean showBlockName, LogoDrawing drawing) {
		setLayout(new BorderLayout());
		fBlock = block;
		fDrawing = drawing;
		for (Object parameter : parameters) {
			if (parameter instanceof BlockParameter) {
				fBlockParameter = (BlockParameter) parameter;
				JPanel items = new JPanel(new GridLayout(0, 2, 6, 4));
				for (ParameterItem item : fBlockParameter.getItems()) {
					JTextField field = new JTextField(12);
					// An item with a reference is not edited here; its field only shows the
					// reference.
					field.setEditable(item.getReference() == null);
					fItemFields.add(field);
					items.add(new JLabel(item.toString()));
					items.add(field);
				}
				// Tab titles stay empty until setLabels. NORTH keeps the item grid at its
				// preferred height.
				fTabs.addTab("", new JPanel(new BorderLayout()) {{ add(items, BorderLayout.NORTH); }});
			} else if (parameter instanceof CommentParameter) {
				fComment = (CommentParameter) parameter;
				fTabs.addTab("", fCommentArea);
			} else if (parameter instanceof SimulationParameter) {
				fSimulation = (SimulationParameter) parameter;
				fTabs.addTab("", new JPanel(new BorderLayout()) {{ add(fPushButton, BorderLayout.NORTH); }});
			}
		}
		if (showBlockName) add(fBlockLabel, BorderLayout.NORTH);
		add(fTabs, BorderLayout.CENTER);
	}

	public Block getBlock() {
		return fBlock;
	}

	public String getTitle() {
		return fBlock.toString();
	}

	/**
	 * Titles go to the tabs in the order block, comment, simulation, counting only the parameters
	 * present. They match only when the vector listed the parameters in that order.
	 */
	public void setLabels() {
		fBlockLabel.setText(fBlock.toString());
		int tab = 0;
		if (fBlockParameter != null) fTabs.setTitleAt(tab++, Language.getString("dialog.parameter.block", "Parameter"));
		if (fComment != null) fTabs.setTitleAt(tab++, Language.getString("dialog.parameter.comment", "Comment"));
		if (fSimulation != null) fTabs.setTitleAt(tab, Language.getString("dialog.parameter.simulation", "Simulation"));
		fPushButton.setText(Language.getString("dialog.parameter.pushButton", "Push button"));
	}

	public void loadFieldContents() {
		for (int i = 0; i < fItemFields.size(); i++) {
			ParameterItem item = fBlockParameter.getItems().get(i);
			// A referenced item shows the referenced block's number string, a dot and the
			// reference, instead of a value.
			fItemFields.get(i).setText(item.getReference() == null ? item.getValue() : item.getReference().getParameter().getBlock().getNumberString() + "." + item.getReference());
		}
		if (fComment != null) fCommentArea.setText(fComment.getText());
		if (fSimulation != null) fPushButton.setSelected(fSimulation.isPushButton());
	}

	/** Whether a field differs from the block's value. */
	public boolean checkChanged() {
		// Items with a reference are skipped. The text is compared untrimmed while
		// storeFieldContents trims, so " 5" against a stored "5" counts as a change.
		for (int i = 0; i < fItemFields.size(); i++) {
			if (fBlockParameter.getItems().get(i).getReference() == null && !fItemFields.get(i).getText().equals(fBlockParameter.getItems().get(i).getValue())) return true;
		}
		// && binds tighter than ||, so each part tests its own parameter only when that parameter
		// exists.
		return fComment != null && !fCommentArea.getText().equals(fComment.getText()) || fSimulation != null && fPushButton.isSelected() != fSimulation.isPushButton();
	}

	/** An item's value must not be empty. */
	public boolean checkFieldContents() {
		for (int i = 0; i < fItemFields.size(); i++) {
			// A text that is only spaces counts as empty. The first empty field stops the check
			// with a message naming the item and the block's number.
			if (fItemFields.get(i).getText().trim().isEmpty()) {
				new LogoError(this, "msg.parameter.empty", "Please enter a value for {0} of {1}.", new String[] { fBlockParameter.getItems().get(i).toString(), fBlock.getNumberString() }, JOptionPane.ERROR_MESSAGE, 0).display();
				return false;
			}
		}
		return true;
	}

	public void storeFieldContents() {
		for (int i = 0; i < fItemFields.size(); i++) {
			// Values are stored trimmed, and items with a reference keep theirs.
			if (fBlockParameter.getItems().get(i).getReference() == null) fBlockParameter.getItems().get(i).setValue(fItemFields.get(i).getText().trim());
		}
		if (fComment != null) fComment.setText(fCommentArea.getText());
		if (fSimulation != null) fSimulation.setPushButton(fPushButton.isSelected());
		// The drawing is marked modified even when no field changed.
		fDrawing.setModified(true);
	}
}
