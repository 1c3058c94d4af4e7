/*
 * A dialog panel for editing the parameters of every block in the drawing's wiring diagram from
 * one place. The left side of a split pane lists the blocks in a BlockSelectionPanel, leaving out
 * mini-block figures, together with a checkbox. The right side shows a ParameterTabbedPanel for
 * the selected block. Each tabbed panel is built the first time its block is selected and is then
 * cached, so edits survive switching between blocks. A block that loses selection with pending
 * changes is highlighted in the list. Validation and storing walk only the cached panels, so
 * blocks that were never opened are never checked or written.
 */
package DE.allevel.ad.logo.dialog;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.app.comp.layout.raster.HorizontalRasterPanel;
import DE.allevel.ad.logo.app.comp.layout.raster.RasterConstants;
import DE.allevel.ad.logo.dialog.comp.ParameterTabbedPanel;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.BlockParameter;
import DE.allevel.ad.logo.model.CommentParameter;
import DE.allevel.ad.logo.model.SimulationParameter;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;
import DE.allevel.ad.udf.EditUDFFigure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ParameteringAllBlocksPanel extends DataInputPanel implements BlockSelectionPanel.BlockSelectionListener {

	/**
	 * Blocks offered in the list; set once in the constructor and passed to the selection panel.
	 */
	protected Vector fBlocks;
	protected JSplitPane fSplitPane;
	protected BlockSelectionPanel fBlockSelectionPanel;
	protected JCheckBox fChbxSelectBlock;
	/**
	 * Cache from Block to its ParameterTabbedPanel, filled lazily by selectionGained.
	 */
	protected Dictionary fBlockParameterPanelDictionary;
	protected LogoDrawing fLogoDrawing;
	protected LogoDrawingView fLogoDrawingView;
	protected JPanel fParameterPanelContainer;
	 
	public ParameteringAllBlocksPanel(LogoDrawingView logoDrawingView) {
		fLogoDrawing = logoDrawingView.drawing();
		fLogoDrawingView = logoDrawingView;

		Vector blocks = fLogoDrawing.getWiringDiagram().getBlocks();
		// Exclude mini blocks
		if (fBlocks == null) {
			fBlocks = new Vector();
			// Keeps a block only if its figure is not an EditUDFFigure.MiniBlockFigure.
			for (int i = 0; i < blocks.size(); i++) {
				Block block = (Block)blocks.get(i);
				if (!(logoDrawingView.drawing().getBlockFigure(block) instanceof EditUDFFigure.MiniBlockFigure)) {
					fBlocks.add(block);
				}
			}
		}
		// Has to run after fBlocks is built, because the selection panel is created from it.
		initComponents();
	}
	
	
	@Override
	public boolean checkFieldContents() {
		// Hashtable enumeration order is unspecified, so which invalid block is reported first
		// does not follow list order.
		Enumeration e = fBlockParameterPanelDictionary.elements();
		while (e.hasMoreElements()) {
			ParameterTabbedPanel tabbedPanel = (ParameterTabbedPanel)e.nextElement();
			if (tabbedPanel.checkChanged()) {
				if (!tabbedPanel.checkFieldContents()) {
					// Selects the first invalid block so its panel, with the bad input, is shown;
					// the remaining panels are not checked.
					fBlockSelectionPanel.setSelectedBlock(tabbedPanel.getBlock());
					return false;
				}
			}
		}
		return true;
	}
	
	
	public BlockSelectionPanel getBlockSelectionPanel() {
		return fBlockSelectionPanel;
	}

	@Override
	public Dimension getPreferredSize() {
    	return new Dimension(600, 456);
	}

	@Override
	public String getTitle() {
		return Language.getString("dialog.parameteringAllBlocks.title", "Parametering all blocks");
	}

	private void initComponents() {
		// Created before the listener is registered, since selectionGained and selectionLost read
		// it.
		fBlockParameterPanelDictionary = new Hashtable();
		
		fBlockSelectionPanel = new BlockSelectionPanel(fBlocks, fLogoDrawing.getCommentManager());
		fBlockSelectionPanel.setLabels();
		fBlockSelectionPanel.loadFieldContents();
		// Added after loadFieldContents, so any selection made while loading does not reach this
		// panel.
		fBlockSelectionPanel.addBlockSelectionListener(this);
		
		HorizontalRasterPanel selectBlockPanel = new HorizontalRasterPanel();
		selectBlockPanel.addHorizontalRasterGaps(1);
		fChbxSelectBlock = new javax.swing.JCheckBox(Language.getString("global.selectBlockInDrawing", "Select block in drawing"));
		selectBlockPanel.add(fChbxSelectBlock);

		fParameterPanelContainer = new JPanel(new BorderLayout(0, 0));
		fParameterPanelContainer.setBackground(RasterConstants.RASTER_COMPONENT_BACKGROUND);
		
		JPanel leftSideOfSplitPane = new JPanel(new BorderLayout(0, 0));
		leftSideOfSplitPane.add(fBlockSelectionPanel, BorderLayout.NORTH);
		leftSideOfSplitPane.add(selectBlockPanel, BorderLayout.CENTER);
		
		JScrollPane leftScrollPane = new JScrollPane(leftSideOfSplitPane);
    	leftScrollPane.setBorder(null);
    	
    	JPanel leftMotherPanel = new JPanel(new BorderLayout(0, 0));
    	leftMotherPanel.setBackground(RasterConstants.RASTER_COMPONENT_BACKGROUND);
		leftMotherPanel.add(leftScrollPane, BorderLayout.CENTER);
		
		JPanel rightMotherPanel = new JPanel(new BorderLayout(0, 0));
		rightMotherPanel.setBackground(RasterConstants.RASTER_COMPONENT_BACKGROUND);
		rightMotherPanel.add(fParameterPanelContainer, BorderLayout.CENTER);
 		
		fSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftMotherPanel, rightMotherPanel);
    	fSplitPane.setBorder(null);
    	// Styles the divider to match the raster background, with thin side borders in the group
    	// color.
    	BasicSplitPaneDivider divider = ((BasicSplitPaneUI)fSplitPane.getUI()).getDivider();
    	divider.setBackground(RasterConstants.RASTER_COMPONENT_BACKGROUND);
    	divider.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, RasterConstants.RASTER_GROUP_BACKGROUND));
		
		setLayout(new BorderLayout(0, 0));
        add(fSplitPane, BorderLayout.CENTER);
	}

	public void selectionGained(Block selectedBlock) {
		JPanel parameterTabbedPanel = null;
		// No selection shows an empty panel and leaves the drawing's selection untouched.
		if (selectedBlock == null) {
			parameterTabbedPanel = new JPanel();
		}
		else {
			parameterTabbedPanel = (DataInputPanel)fBlockParameterPanelDictionary.get(selectedBlock);
			if (parameterTabbedPanel == null) {
				// Tabs are built only from the parameters that exist, in the order block, comment,
				// simulation.
				Vector parameters = new Vector();
				BlockParameter blockParameter = selectedBlock.getParameter();
				if (blockParameter != null) {
					parameters.add(blockParameter);
				}
				CommentParameter commentParameter = fLogoDrawing.getCommentManager().getCommentParameter(selectedBlock);
				if (commentParameter != null) {
					parameters.add(commentParameter);
				}
				SimulationParameter simulationParameter = selectedBlock.getSimulationParameter();
				if (simulationParameter != null) {
					parameters.add(simulationParameter);
				}
				parameterTabbedPanel = new ParameterTabbedPanel(selectedBlock, parameters, false, fLogoDrawing);
				((ParameterTabbedPanel)parameterTabbedPanel).setLabels();
				((ParameterTabbedPanel)parameterTabbedPanel).loadFieldContents();
				// Cached so a later reselection reuses the same panel and keeps unsaved edits.
				fBlockParameterPanelDictionary.put(selectedBlock, parameterTabbedPanel);
			}
			selectBlock(selectedBlock);
		}
		// The old panel is only detached, not discarded, and validate plus repaint are needed for
		// the swap to appear.
		fParameterPanelContainer.removeAll();
		fParameterPanelContainer.add(parameterTabbedPanel);
		validate();
		repaint();
	}
	
	private void selectBlock(Block block) {
		// Syncs the drawing's selection only when the checkbox is ticked; a block without a figure
		// is skipped.
		if (fChbxSelectBlock.isSelected()) {
			BlockFigure blockFigure = fLogoDrawing.getBlockFigure(block);
			if (blockFigure == null) {
				return;
			}
			fLogoDrawingView.scrollToFigure(blockFigure);
			fLogoDrawingView.clearSelection();
			fLogoDrawingView.addToSelection(blockFigure);
			// Repaints the damaged area so the changed selection shows at once.
			fLogoDrawingView.checkDamage(); 
		}
	}

	/**
	 * Marks a block with pending edits so the user can see it still needs storing.
	 */
	public void selectionLost(Block selectedBlock) throws PropertyVetoException {
		ParameterTabbedPanel tabbedPanel = (ParameterTabbedPanel)fBlockParameterPanelDictionary.get(selectedBlock);
		if (tabbedPanel == null) {
			// no parameter panel has been created for this block
			return;
		}
		if (tabbedPanel.checkChanged()) {
			fBlockSelectionPanel.addHighlightedBlock(selectedBlock);
		}
	}

	@Override
	public void storeFieldContents() {
		Enumeration e = fBlockParameterPanelDictionary.elements();
		while (e.hasMoreElements()) {
			ParameterTabbedPanel tabbedPanel = (ParameterTabbedPanel)e.nextElement();
			if (tabbedPanel.checkChanged()) {
				// Writes back only changed panels, then removes their highlight because the edits
				// are no longer pending.
				tabbedPanel.storeFieldContents();
				fBlockSelectionPanel.removeHighlightedBlock(tabbedPanel.getBlock());
			}
		}
	}
	
}
