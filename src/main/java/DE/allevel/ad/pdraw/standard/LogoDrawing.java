/*
 * The drawing of a function-block diagram: its block and connection figures, its wiring diagram,
 * the blocks' comments, its file and modified state.
 */
package DE.allevel.ad.pdraw.standard;

import java.io.File;
import java.util.Vector;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.StandardDrawing;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;

public class LogoDrawing extends StandardDrawing {

	private final WiringDiagram fWiringDiagram;
	private File fFile;
	private boolean fModified;
	private String fTip = "";
	private final CommentManager fCommentManager = new CommentManager();

	public LogoDrawing(WiringDiagram wiringDiagram) {
		fWiringDiagram = wiringDiagram;
	}

	public WiringDiagram getWiringDiagram() {
		return fWiringDiagram;
	}

	public File getFile() {
		return fFile;
	}

	public void setFile(File file) {
		fFile = file;
	}

	/** The tip shown over the diagram: the name of its device. */
	public String getTip() {
		return fTip;
	}

	public void updateTip(String text) {
		fTip = text;
		changed();
	}

	/** The diagram's file name, as a window title shows it. */
	public String toString() {
		return fFile == null ? "" : fFile.getName();
	}

	public boolean isModified() {
		return fModified;
	}

	public void setModified(boolean modified) {
		fModified = modified;
	}

	public CommentManager getCommentManager() {
		return fCommentManager;
	}

	public Vector<Figure> getFigures() {
		return new Vector<Figure>(fFigures);
	}

	/** The figure of the block, or null. */
	public BlockFigure getBlockFigure(Block block) {
		for (Figure figure : fFigures) {
			if (figure instanceof BlockFigure && ((BlockFigure) figure).getBlock() == block) return (BlockFigure) figure;
		}
		return null;
	}

	/** Removes the connections whose blocks are no longer in the drawing and repaints. */
	public void updateConnections() {
		for (Figure figure : getFigures()) {
			if (figure instanceof ConnectionFigure && !(fFigures.contains(((ConnectionFigure) figure).getOutput()) && fFigures.contains(((ConnectionFigure) figure).getTarget()))) {
				remove(figure);
			}
		}
		changed();
	}
}
