/*
 * The tool that cuts a connection where it is clicked, so that it shows as two labelled ends, or
 * joins a cut one again.
 */
package DE.allevel.ad.pdraw.standard;

import java.awt.event.MouseEvent;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Tool;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;

public class CutConnectTool implements Tool {

	public void mouseDown(MouseEvent e, int x, int y) {
		LogoDrawing drawing = ((LogoDrawingView) e.getSource()).drawing();
		for (Figure figure : drawing.getFigures()) {
			if (figure instanceof ConnectionFigure && figure.containsPoint(x, y)) {
				((ConnectionFigure) figure).setCut(!((ConnectionFigure) figure).isCut());
				drawing.setModified(true);
				drawing.changed();
				return;
			}
		}
	}
}
