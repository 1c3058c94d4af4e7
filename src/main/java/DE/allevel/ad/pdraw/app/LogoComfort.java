/*
 * The function-block diagram editor of one diagram: its drawing and view, its toolbar, its tool
 * and its status line, which shows the diagram's hardware and the blocks still free. A new diagram
 * is made for the newest hardware. Diagram files are XML: the root "diagram" with the hardware's
 * name, its blocks with their parameter items, and the connections between the blocks.
 */
package DE.allevel.ad.pdraw.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.SelectionTool;
import DE.allevel.ad.logo.app.AbstractLogoDrawingEditor;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.ApplicationSurface;
import DE.allevel.ad.logo.app.MenuManager;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.app.action.ActionGroup;
import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.BlockParameter;
import DE.allevel.ad.logo.model.CommentParameter;
import DE.allevel.ad.logo.model.SimulationParameter;
import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.ParameterItem;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;
import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.ProgressListener;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.pdraw.action.HideShowAction;
import DE.allevel.ad.pdraw.action.ToolSelectionAction;
import DE.allevel.ad.pdraw.figures.ArrowFigure;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

/**
 * An editor with exactly one view and one drawing. The constructor sets only the status line and
 * tool; newDocument or loadDocument must run before view() and drawing() have anything to return.
 */
public class LogoComfort extends AbstractLogoDrawingEditor {

	/** Selects and moves figures; a click on a block's arrow opens or closes its parameter box. */
	private final Tool fSelectionTool = new SelectionTool() {
		// The click is hit-tested against the drawing first. An arrow click is handled here and
		// returns before super, so it starts no selection or drag.
		public void mouseDown(MouseEvent e, int x, int y) {
			Figure figure = view().drawing().findFigure(x, y);
			if (figure instanceof ArrowFigure) {
				// A fresh HideShowAction is made for each click, owned by this editor and given
				// the clicked arrow, then run through the action manager.
				HideShowAction action = new HideShowAction();
				action.setOwner(LogoComfort.this);
				action.setArrowImageBeforeClick((ArrowFigure) figure);
				getActionManager().invokeAction(action);
				// Repaints the damaged areas so that the opened or closed box shows at once.
				view().checkDamage();
				return;
			}
			super.mouseDown(e, x, y);
		}
	};
	/**
	 * The action currently shown as selected, or null while the selection tool is active.
	 */
	private ToolSelectionAction fToolAction;

	public LogoComfort() {
		open();
	}

	protected LogoDrawingView createDrawingView() {
		return new LogoDrawingView(this, getDrawingViewSize().width, getDrawingViewSize().height);
	}

	protected LogoDrawing createDrawing() {
		// A new diagram starts with Logo8Update1 hardware. loadDocument replaces it when the file
		// names a known hardware.
		return new LogoDrawing(new WiringDiagram(new Logo8Update1()));
	}

	/**
	 * Needs fView to exist already, which newDocument ensures. The view must observe the new
	 * drawing, or later changes would not repaint.
	 */
	public void initDrawing() {
		fDrawing = createDrawing();
		fView.setDrawing(fDrawing);
		fDrawing.addObserver(fView);
		((LogoComfortStatusLine) fStatusLine).setHardware(drawing().getWiringDiagram().getHardware());
	}

	protected void open() {
		fStatusLine = new LogoComfortStatusLine();
		// The selection tool is the starting tool, and setTool returns to it whenever it is given
		// a null tool.
		fTool = fSelectionTool;
	}

	public void selectionChanged(DrawingView view) {
	}

	public void init(Application application) {
		fApplication = application;
		fMenuManager = new MenuManager(this);
		// The FBD toolbar is built from the action names in this group, in the order listed.
		fStandardToolBar = fMenuManager.getToolBar(new ActionGroup("FBD", "SaveDrawingAction", "UndoAction", "RedoAction", "CutAction", "DeleteFiguresAction",
				"ExpandParameterBoxAction", "CutConnectToolAction", "SimulationToolAction", "DisconnectModemToolAction", "DeterminLogoAction", "VMConfigureAction",
				"ParameteringAllBlocksAction"));
	}

	public List<LogoDrawingView> getViews() {
		return Collections.singletonList(view());
	}

	/** Makes the tool the editor's (null, or its action chosen again: the selection tool); the action shows as selected. */
	public void setTool(Tool tool, String name, ToolSelectionAction action) {
		// Choosing the already-selected action again toggles it off. For example, a second click
		// on SimulationToolAction finds fToolAction == action, so the editor falls back to the
		// selection tool.
		if (action != null && action == fToolAction) {
			tool = null;
			action = null;
			name = Language.getString("pdraw.app.createTools.selection", "selection tool");
		}
		// The previous action is deselected before the new one is recorded, so at most one tool
		// action shows as selected.
		if (fToolAction != null) fToolAction.putValue(Action.SELECTED_KEY, false);
		fToolAction = action;
		if (action != null) action.putValue(Action.SELECTED_KEY, true);
		// The old tool is deactivated before the new one is activated, so the two are never active
		// together.
		fTool.deactivate();
		fTool = tool == null ? fSelectionTool : tool;
		fTool.activate();
		// Uses tool after the toggle above, so the selection tool gives a null context and any
		// other tool gives its class.
		getActionFactory().setContext(tool == null ? null : tool.getClass());
		((LogoComfortStatusLine) fStatusLine).setMessage(name);
		view().checkDamage();
	}

	/** Writes to the message window the oldest known hardware that has room for and runs all the blocks. */
	public void determineLogo() {
		WiringDiagram diagram = drawing().getWiringDiagram();
		// Hardware is tried in the order getKnownHardware returns, and the first fit is reported.
		// An empty diagram fits the first hardware whose maxBlocks is at least 0.
		for (Hardware hardware : Hardware.getKnownHardware()) {
			boolean fits = diagram.getUsedBlockCount() <= hardware.getIntProperty("maxBlocks");
			// The &= does not stop at the first unsupported block type; every block is checked,
			// and one false keeps fits false.
			for (Block block : diagram.getBlocks()) fits &= hardware.supports("block." + block.getType());
			if (fits) {
				Log.println(Language.getString("msg.determineLogo.fits", "{0} fits the diagram {1}.", hardware.getLocalizedName(true), drawing()));
				return;
			}
		}
		Log.println(Language.getString("msg.determineLogo.none", "No known hardware fits the diagram {0}.", drawing()));
	}

	/** Shows in the status line how many blocks the hardware still has room for. */
	public void checkBlockAvailability() {
		WiringDiagram diagram = drawing().getWiringDiagram();
		// Free blocks are max minus used. For example, maxBlocks 400 with 37 used shows "363 of
		// 400 blocks free".
		int max = diagram.getHardware().getIntProperty("maxBlocks");
		((LogoComfortStatusLine) fStatusLine).setMessage(Language.getString("pdraw.app.blocksFree", "{0} of {1} blocks free", max - diagram.getUsedBlockCount(), max));
	}

	public void activate(ApplicationSurface applicationWindow) {
		fActivated = true;
		fApplicationWindow = applicationWindow;
	}

	public View newDocument() {
		// Each call makes a new view and a new drawing, so nothing carries over from a previous
		// document.
		fView = createDrawingView();
		initDrawing();
		return view();
	}

	/** A view of the diagram file; a file that cannot be read is told and gives an empty untitled diagram. */
	public View loadDocument(File file, ProgressListener progressListener) {
		// Starts from a fresh empty diagram. A file that does not exist therefore gives an empty
		// diagram under that file, with no error.
		newDocument();
		drawing().setFile(file);
		if (file.exists()) {
			try {
				Element root = new SAXReader().read(file).getRootElement();
				String name = root.attributeValue("hardware");
				for (Hardware hardware : Hardware.getKnownHardware()) {
					// Hardware is matched by simple class name, as toXML writes it. An unknown or
					// missing name keeps the default Logo8Update1.
					if (hardware.getClass().getSimpleName().equals(name)) drawing().getWiringDiagram().setHardware(hardware);
				}
				((LogoComfortStatusLine) fStatusLine).setHardware(drawing().getWiringDiagram().getHardware());
				loadBlocks(root);
			} catch (DocumentException e) {
				// Only DocumentException is caught here. A number attribute that is not an integer
				// raises NumberFormatException out of this method instead.
				new LogoError(null, "msg.load.failed", "{0} could not be loaded: {1}", new String[] { file.getPath(), e.getMessage() }, JOptionPane.ERROR_MESSAGE, 0).display();
				// After a read failure the drawing names an untitled .lsc file instead of the
				// unreadable one. The diagram stays empty, because the failure happens before any
				// block is added.
				drawing().setFile(new UntitledFile(Language.getString("file.untitled", "Untitled") + ".lsc"));
			}
		}
		// Runs after loading in every case, so the status line counts the blocks that were loaded.
		checkBlockAvailability();
		return view();
	}

	/** The blocks with their parameter items and variable memory places, then the references and connections between blocks that are there. */
	private void loadBlocks(Element root) {
		WiringDiagram diagram = drawing().getWiringDiagram();
		Map<String, BlockFigure> figures = new HashMap<String, BlockFigure>();
		// References are collected on the first pass and resolved later, because a ref may name a
		// block that appears after its item in the file.
		Map<ParameterItem, String> references = new HashMap<ParameterItem, String>();
		for (Element element : root.elements("block")) {
			// The number and type attributes are required. A missing signal attribute means 0,
			// matching toXML, which omits a signal of 0.
			Block block = new Block(Integer.parseInt(element.attributeValue("number")), element.attributeValue("type"), Integer.parseInt(element.attributeValue("signal", "0")));
			// A parameter is created only when the block has parameter elements. Without one,
			// BlockFigure gives the block no arrow.
			if (!element.elements("parameter").isEmpty()) block.setParameter(new BlockParameter(block));
			for (Element itemElement : element.elements("parameter")) {
				ParameterItem item = new ParameterItem(block.getParameter(), itemElement.attributeValue("name"), itemElement.attributeValue("value", ""));
				block.getParameter().getItems().add(item);
				if (itemElement.attributeValue("ref") != null) references.put(item, itemElement.attributeValue("ref"));
				if (itemElement.attributeValue("vmAddress") != null) {
					// A missing vmLength attribute means a length of 1.
					diagram.getBlockVMMappingInfo().getMappingInfo().add(new Param2VMInfo(Integer.parseInt(itemElement.attributeValue("vmAddress")),
							Integer.parseInt(itemElement.attributeValue("vmLength", "1")), item));
				}
			}
			if (element.attributeValue("comment") != null) drawing().getCommentManager().setCommentParameter(block, new CommentParameter(element.attributeValue("comment")));
			// The value "button" makes a push button; any other value makes the simulation
			// parameter a switch.
			if (element.attributeValue("simulation") != null) block.setSimulationParameter(new SimulationParameter("button".equals(element.attributeValue("simulation"))));
			diagram.addBlock(block);
			BlockFigure figure = new BlockFigure(block, Integer.parseInt(element.attributeValue("x")), Integer.parseInt(element.attributeValue("y")));
			// Inserting the block's constraint also inserts its child figures, the output and the
			// arrow.
			figure.getConstraint().insert(drawing());
			// Figures are keyed by the number string as written in the file, which the ref and
			// connection attributes use.
			figures.put(element.attributeValue("number"), figure);
		}
		for (Map.Entry<ParameterItem, String> reference : references.entrySet()) {
			// A ref has the form block number, dot, item name. For example, "3.T" looks for item T
			// of block 3. A ref to a missing block is skipped, and an item name that matches
			// nothing leaves the reference unset.
			String[] parts = reference.getValue().split("\\.");
			if (!figures.containsKey(parts[0])) continue;
			for (ParameterItem item : figures.get(parts[0]).getBlock().getParameter().getItems()) {
				if (item.toString().equals(parts[1])) reference.getKey().setReference(item);
			}
		}
		for (Element element : root.elements("connection")) {
			// A connection whose from or to block is not in the file is dropped.
			if (!figures.containsKey(element.attributeValue("from")) || !figures.containsKey(element.attributeValue("to"))) continue;
			ConnectionFigure connection = new ConnectionFigure(figures.get(element.attributeValue("from")).getOutputIfcFigure(), figures.get(element.attributeValue("to")));
			// A missing cut attribute parses as false, so the connection is drawn uncut.
			connection.setCut(Boolean.parseBoolean(element.attributeValue("cut")));
			connection.getConstraint().insert(drawing());
		}
	}

	/** Writes the diagram to the file. */
	public void saveDocument(File file) throws IOException {
		// The stream is closed by try-with-resources. If writing fails, the file and modified flag
		// below keep their old values.
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(toXML().getBytes(StandardCharsets.UTF_8));
		}
		drawing().setFile(file);
		drawing().setModified(false);
	}

	/** The diagram as XML: the root "diagram" with the hardware's name, the blocks, the connections. */
	private String toXML() throws IOException {
		Document document = DocumentHelper.createDocument();
		// Stores the hardware's simple class name, which loadDocument matches against the known
		// hardware.
		Element root = document.addElement("diagram").addAttribute("hardware", drawing().getWiringDiagram().getHardware().getClass().getSimpleName());
		List<Param2VMInfo> infos = drawing().getWiringDiagram().getBlockVMMappingInfo().getMappingInfo();
		List<ConnectionFigure> connections = new ArrayList<ConnectionFigure>();
		for (Figure figure : drawing().getFigures()) {
			// Connections are gathered during the block pass and written after all the blocks.
			if (figure instanceof ConnectionFigure) connections.add((ConnectionFigure) figure);
			// Output and arrow figures are skipped, because BlockFigure recreates them from the
			// block.
			if (!(figure instanceof BlockFigure)) continue;
			Block block = ((BlockFigure) figure).getBlock();
			// x and y are the display box's top-left corner, which the BlockFigure constructor
			// takes back on load.
			Element element = root.addElement("block").addAttribute("number", String.valueOf(block.getNumber())).addAttribute("type", block.getType())
					.addAttribute("x", String.valueOf(figure.displayBox().x)).addAttribute("y", String.valueOf(figure.displayBox().y));
			if (block.getOutput().getSignalType() != 0) element.addAttribute("signal", String.valueOf(block.getOutput().getSignalType()));
			CommentParameter comment = drawing().getCommentManager().getCommentParameter(block);
			if (comment != null) element.addAttribute("comment", comment.getText());
			// Writes "button" for a push button and "switch" otherwise, matching how loadBlocks
			// reads the attribute.
			if (block.getSimulationParameter() != null) element.addAttribute("simulation", block.getSimulationParameter().isPushButton() ? "button" : "switch");
			// A block without a parameter writes no parameter elements.
			for (ParameterItem item : block.getParameter() == null ? new ArrayList<ParameterItem>() : block.getParameter().getItems()) {
				Element itemElement = element.addElement("parameter").addAttribute("name", item.toString()).addAttribute("value", item.getValue());
				// Writes the ref in the same number-dot-name form that loadBlocks splits, such as
				// "3.T".
				if (item.getReference() != null) itemElement.addAttribute("ref", item.getReference().getParameter().getBlock().getNumber() + "." + item.getReference());
				// Mapping infos are matched to the item by identity, not by equality.
				for (Param2VMInfo info : infos) {
					if (info.paramItem == item) itemElement.addAttribute("vmAddress", String.valueOf(info.address)).addAttribute("vmLength", String.valueOf(info.length));
				}
			}
		}
		for (ConnectionFigure connection : connections) {
			root.addElement("connection").addAttribute("from", String.valueOf(connection.getOutput().getBlockFigure().getBlock().getNumber()))
					.addAttribute("to", String.valueOf(connection.getTarget().getBlock().getNumber())).addAttribute("cut", String.valueOf(connection.isCut()));
		}
		StringWriter out = new StringWriter();
		new XMLWriter(out, OutputFormat.createPrettyPrint()).write(document);
		return out.toString();
	}

	/** Downloads the diagram to the device; a failure is told to the user and thrown as handled. */
	public void download(DataTransfer dt) throws ExceptionAlreadyHandledException {
		LogoDrawing drawing = drawing();
		try {
			// A refused download is turned into an IOException, so both failure kinds share the
			// error display below.
			if (!dt.download(toXML())) throw new IOException("refused");
			Log.println(Language.getString("msg.download.done", "{0} downloaded to {1}.", drawing.getFile().getName(), dt.getRemoteAddress()));
		} catch (IOException e) {
			new LogoError(null, "msg.download.failed", "The download to {0} failed: {1}", new String[] { dt.getRemoteAddress(), e.getMessage() }, JOptionPane.ERROR_MESSAGE, 0).display();
			// Signals the failure to the caller after the user has already been shown the error.
			throw new ExceptionAlreadyHandledException();
		}
	}

	public LogoDrawingView view() {
		// The cast holds because createDrawingView makes a LogoDrawingView.
		return (LogoDrawingView) super.view();
	}

	public LogoDrawing drawing() {
		// The cast holds because createDrawing makes a LogoDrawing.
		return (LogoDrawing) super.drawing();
	}
}
