/*
 * The list of a diagram's blocks with their comments, from which one is chosen. Blocks whose
 * changes are not stored yet are highlighted. Listeners hear which block lost and which gained
 * the selection.
 */
package DE.allevel.ad.logo.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.CommentParameter;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.pdraw.standard.CommentManager;

@SuppressWarnings("serial")
public class BlockSelectionPanel extends JPanel {

	public interface BlockSelectionListener {

		void selectionGained(Block selectedBlock);

		/**
		 * The panel catches a veto, logs it and goes on with the next listener.
		 */
		void selectionLost(Block selectedBlock) throws PropertyVetoException;
	}

	private final Vector<Block> fBlocks;
	private final CommentManager fCommentManager;
	private final JList<Block> fList = new JList<Block>();
	/**
	 * The renderer paints these blocks in red; membership depends on Block's equals and hashCode.
	 */
	private final Set<Block> fHighlighted = new HashSet<Block>();
	private final Vector<BlockSelectionListener> fListeners = new Vector<BlockSelectionListener>();
	/**
	 * The block listeners were last told about; null before the first selection and after the
	 * selection is cleared.
	 */
	private Block fSelected;

	public BlockSelectionPanel(Vector<Block> blocks, CommentManager commentManager) {
		super(new BorderLayout());
		fBlocks = blocks;
		fCommentManager = commentManager;
		fList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				CommentParameter comment = fCommentManager.getCommentParameter((Block) value);
				// A block shown as B1 with the comment Pump reads "B1 - Pump"; without a comment
				// only the block's text is shown.
				super.getListCellRendererComponent(list, value + (comment == null ? "" : " - " + comment.getText()), index, isSelected, cellHasFocus);
				// Set after the super call, which sets the colours for the selection state, so red
				// also wins on a selected row.
				if (fHighlighted.contains(value)) setForeground(Color.RED);
				return this;
			}
		});
		fList.addListSelectionListener(e -> {
			// Skips the events fired while the user drags, and events that leave the same block
			// selected, so listeners hear each change once.
			if (e.getValueIsAdjusting() || fList.getSelectedValue() == fSelected) return;
			for (BlockSelectionListener listener : fListeners) {
				try {
					// On the first selection there is no previous block, so listeners only hear
					// selectionGained.
					if (fSelected != null) listener.selectionLost(fSelected);
				} catch (PropertyVetoException veto) {
					Log.error(veto, "selection kept");
				}
			}
			// When the selection is cleared this is null, and listeners get selectionGained(null).
			fSelected = fList.getSelectedValue();
			for (BlockSelectionListener listener : fListeners) listener.selectionGained(fSelected);
		});
		add(fList, BorderLayout.CENTER);
	}

	public void setLabels() {
		setBorder(BorderFactory.createTitledBorder(Language.getString("dialog.blockSelection.title", "Blocks")));
	}

	public void loadFieldContents() {
		// The list stays empty until this is called.
		fList.setListData(fBlocks);
	}

	public void setSelectedBlock(Block block) {
		// A null block clears the selection; the list scrolls so the chosen block is visible.
		fList.setSelectedValue(block, true);
	}

	public void addHighlightedBlock(Block block) {
		fHighlighted.add(block);
		// The renderer reads fHighlighted only while painting, so the list is repainted to show
		// the change.
		fList.repaint();
	}

	public void removeHighlightedBlock(Block block) {
		fHighlighted.remove(block);
		fList.repaint();
	}

	public void addBlockSelectionListener(BlockSelectionListener listener) {
		// Listeners are told in the order they were added.
		fListeners.add(listener);
	}
}
