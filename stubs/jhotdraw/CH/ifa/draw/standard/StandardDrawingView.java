/*
 * Stand-in for the drawing framework (no registry serves it): a panel that paints a drawing at its
 * scale, selects figures by click (shift adds) and moves the selection by dragging.
 */
package CH.ifa.draw.standard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.framework.Painter;
import CH.ifa.draw.framework.Tool;

@SuppressWarnings("serial")
public class StandardDrawingView extends JPanel implements DrawingView {

	private Drawing fDrawing;
	private final Vector<Figure> fSelection = new Vector<Figure>();
	private Point fLastClick = new Point();
	private Tool fTool;
	private final Vector<Painter> fBackgrounds = new Vector<Painter>();
	private final Tool fSelectionTool = new SelectionTool();
	private double fScale = 1;

	public StandardDrawingView(Drawing drawing, int width, int height) {
		fDrawing = drawing;
		setPreferredSize(new Dimension(width, height));
		setBackground(Color.WHITE);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				fLastClick = new Point((int) (e.getX() / fScale), (int) (e.getY() / fScale));
				tool().mouseDown(e, fLastClick.x, fLastClick.y);
			}

			public void mouseDragged(MouseEvent e) {
				tool().mouseDrag(e, (int) (e.getX() / fScale), (int) (e.getY() / fScale));
			}

			public void mouseReleased(MouseEvent e) {
				tool().mouseUp(e, (int) (e.getX() / fScale), (int) (e.getY() / fScale));
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public Drawing drawing() {
		return fDrawing;
	}

	public void setDrawing(Drawing drawing) {
		fDrawing = drawing;
		clearSelection();
	}

	public Tool tool() {
		// Falls back to this view's own selection tool; JHotDraw's view takes the tool from its
		// editor.
		return fTool == null ? fSelectionTool : fTool;
	}

	public void setTool(Tool tool) {
		if (fTool != null) fTool.deactivate();
		fTool = tool;
		if (tool != null) tool.activate();
	}

	public Vector<Figure> selection() {
		return new Vector<Figure>(fSelection);
	}

	public Enumeration<Figure> selectionElements() {
		return FigureEnumeration.of(selection());
	}

	public void addToSelection(Figure figure) {
		if (!fSelection.contains(figure)) {
			fSelection.add(figure);
			selectionChanged();
		}
		repaint();
	}

	public void clearSelection() {
		if (!fSelection.isEmpty()) {
			fSelection.clear();
			selectionChanged();
		}
		repaint();
	}

	/** Called when the selection changes; the program's views tell their editor. */
	protected void selectionChanged() {
	}

	public void addBackground(Painter painter) {
		fBackgrounds.add(painter);
	}

	public double getScale() {
		return fScale;
	}

	/** Shows the drawing at that scale; the view's size follows. */
	public void setScale(double scale) {
		Dimension size = getPreferredSize();
		setPreferredSize(new Dimension((int) (size.width * scale / fScale), (int) (size.height * scale / fScale)));
		fScale = scale;
		revalidate();
		repaint();
	}

	/** Repaints what changed. */
	public void checkDamage() {
		// This stub repaints the whole view, whereas JHotDraw repaints only the accumulated
		// damaged area.
		repaint();
	}

	public void scrollToFigure(Figure figure) {
		scrollRectToVisible(figure.displayBox());
	}

	public Point lastClick() {
		return fLastClick;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		((Graphics2D) g).scale(fScale, fScale);
		for (Painter painter : fBackgrounds) painter.draw(g, this);
		for (FigureEnumeration e = fDrawing.figures(); e.hasMoreElements();) {
			e.nextFigure().draw(g);
		}
		g.setColor(Color.BLUE);
		// Selected figures get a blue frame in this stub, where JHotDraw draws each selected
		// figure's handles.
		for (Figure figure : fSelection) {
			Rectangle r = figure.displayBox();
			g.drawRect(r.x - 2, r.y - 2, r.width + 4, r.height + 4);
		}
	}
}
