/*
 * Runs the network view editor. It builds the drawing view with its grid, selection tool, network
 * toolbar and copy and paste key bindings. When the editor is activated it mounts that view and
 * the project tree into the window manager's panels. Each time the selection changes it turns the
 * device actions on or off. Loading a file first closes the current project, which can mean asking
 * whether to save it. It then creates a new view and drawing and hands the file to a background
 * LoadProjectWorker. init must run before activate, because init creates the status line and the
 * standard toolbar that activate adds to the toolbar panel.
 */
package DE.allevel.ad.net;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.StandardDrawingView;

import DE.allevel.ad.logo.app.AbstractLogoDrawingEditor;
import DE.allevel.ad.logo.app.ActionOwner;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.ApplicationMenuManager;
import DE.allevel.ad.logo.app.ApplicationSurface;
import DE.allevel.ad.logo.app.ApplicationUtil;
import DE.allevel.ad.logo.app.EditorInfo;
import DE.allevel.ad.logo.app.IViewLoadedListener;
import DE.allevel.ad.logo.app.InternApplicationSurface;
import DE.allevel.ad.logo.app.MenuManager;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.app.WindowManager;
import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.ActionGroup;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.BorderPanel;
import DE.allevel.ad.logo.app.comp.HideableToolBar;
import DE.allevel.ad.logo.app.comp.RolloverButtonToolBar;
import DE.allevel.ad.logo.app.comp.StandardTreePalettePanel;
import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;
import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.LogoProperties;
import DE.allevel.ad.logo.util.ProgramException;
import DE.allevel.ad.logo.util.ProgressListener;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.net.persistence.DeviceNotSupportException;
import DE.allevel.ad.pdraw.action.SaveDrawingAction;
import DE.allevel.ad.pdraw.action.SelectLogoAction;
import DE.allevel.ad.pdraw.action.ShowMessageWindowAction;
import DE.allevel.ad.pdraw.app.NetworkProjectEditorInfo;
import DE.allevel.ad.pdraw.standard.PaletteTreeLineUI;
import DE.allevel.ad.pdraw.util.GridInfo;
import DE.allevel.ad.pdraw.util.LineGridPainterNet;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.help.CSH;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class NetworkDrawingEditor extends AbstractLogoDrawingEditor {
	
	/**
	 * Set in createDrawingView; until that has run it is null, and the indicator methods then do
	 * nothing.
	 */
	private StandardViewContainerPanel fNetworkViewContainerPanel;
	// online activity icon
	private JLabel fOnlineActivityIndicator = new JLabel(Global.getIcon( "ICO_PE_OnlineActivityIndicator.gif" ));
	
	/**
	 * Adds the online icon to the title area of the network view container and repaints so the
	 * icon appears.
	 */
	public void addOnlineActivityIndicator () {
		// add icon to view 
		if (fNetworkViewContainerPanel != null) {
			fNetworkViewContainerPanel.getTitlePanel().getTitleAreaPanel().add(fOnlineActivityIndicator);
			fNetworkViewContainerPanel.getTitlePanel().getTitleAreaPanel().repaint();
		}
	}

	/**
	 * Counterpart of addOnlineActivityIndicator; removes the icon and repaints, and does nothing
	 * if the view has not been created yet.
	 */
	public void removeOnlineActivityIndicator() {
		// remove icon
		if (fNetworkViewContainerPanel != null) {
			fNetworkViewContainerPanel.getTitlePanel().getTitleAreaPanel().remove(fOnlineActivityIndicator);
			fNetworkViewContainerPanel.getTitlePanel().getTitleAreaPanel().repaint();
		}
	}
	/**
	 * creates the network view and registers Ctrl-C (copy) and Ctrl-V (paste) on it
	 */
	@Override
	protected NetworkDrawingView createDrawingView () {
		
		
		// The view takes its width and height from the size the superclass reports.
		Dimension d = getDrawingViewSize();
		NetworkDrawingView view = new NetworkDrawingView(this, d.width, d.height);
		
        // setTool only assigns when the tool differs, so each new view gets a new
        // DeviceSelectionTool instance.
        setTool(new DeviceSelectionTool()); 
        
        CSH.setHelpIDString( view, "window.DrawingView" );
		// The grid spacing must be set before the background painter below is built, since the
		// painter reads this same GridInfo.
		GridInfo gridInfo = new GridInfo(view); // default attributes
		gridInfo.setDistance(8);
		view.setGridInfo(gridInfo);
		view.setAutoscrolls( false );			
		view.addBackground( new LineGridPainterNet( view.getGridInfo() ) );
		view.setBorder( null );
		
		// Requires the "Project.Infowindow" border panel and its
		// "active_panel_controller_id_net_view" container to exist when the view is created; the
		// container found here is what the indicator methods later use.
		WindowManager activeWindowManager = Application.getInstance().getWindowManager();
		BorderPanel infoWindow = activeWindowManager.getBorderPanel( "Project.Infowindow");
		fNetworkViewContainerPanel = infoWindow.getBorderPanelPane().getStandardViewContainer("active_panel_controller_id_net_view");
		// Every call builds a new network toolbar and puts it on the container, replacing the one
		// from an earlier view.
		fNetworkViewContainerPanel.setActionToolBar(initNetworkToolBar());
		// The action owner is looked up at the moment of the key press, not at registration, so
		// the copy always goes through whatever owner the net menu manager holds then;
		// WHEN_FOCUSED means it fires only while the view has focus.
		view.registerKeyboardAction(new ActionListener() {
		    public void actionPerformed(ActionEvent ae) {
				ActionOwner owner = NetworkProject.getInstance().getNetMenuManager().getActionOwner();
				owner.getActionManager().invokeAction (owner.getActionFactory().getAction("DE.allevel.ad.net.action.CopyDeviceAction"));				
		    }
		},
	                                          KeyStroke.getKeyStroke (KeyEvent.VK_C, KeyEvent.CTRL_MASK),
	                                          JComponent.WHEN_FOCUSED);
		
		// Paste binding, built like the copy one but invoking PasteDeviceFigureAction on Ctrl-V.
		view.registerKeyboardAction(new ActionListener() {
		    public void actionPerformed(ActionEvent ae) {
		    	ActionOwner owner = NetworkProject.getInstance().getNetMenuManager().getActionOwner();
		    	owner.getActionManager().invokeAction (owner.getActionFactory().getAction("DE.allevel.ad.net.action.PasteDeviceFigureAction"));			
		    }	
		},
	                                          KeyStroke.getKeyStroke (KeyEvent.VK_V, KeyEvent.CTRL_MASK),
	                                          JComponent.WHEN_FOCUSED);
		
		return view;
	} // createDrawingView

    @Override
    protected NetworkDrawing createDrawing () {
        return new NetworkDrawing();
    }
	
    @Override
    public void initDrawing () {
        // Order matters: fView must already exist (see newDocument and loadDocument), then the
        // drawing is attached to it and the view is registered as observer of drawing changes.
        fDrawing = createDrawing(); // Drawing
        fView.setDrawing(fDrawing);
        fDrawing.addObserver(fView);
        // explicitly call default page.
        NetworkDrawing networkDrawing = drawing();
        networkDrawing.setDefaultPage();
        
        // init actions that need a drawing
        initActions();
        // Cleared last so that the default page and the action wiring above do not leave a fresh
        // drawing marked as modified.
        networkDrawing.setModified( false );
    }
    
    
    private void initActions () {
    	
        // The cast assumes the factory's "SaveDrawingAction" entry is a SaveDrawingAction; the
        // listener goes on the view's model, so the save action follows model file events.
        SaveDrawingAction saveDrawingAction = (SaveDrawingAction) getActionFactory().getAction("SaveDrawingAction");
        
        // add listener in model not in drawing
        getView().getModel().addModelFileListener(saveDrawingAction);
    }
	
	@Override
	public void activate(ApplicationSurface applicationWindow) {
		fActivated = true;
		fApplicationWindow = applicationWindow;
		WindowManager windowManager = Application.getInstance().getWindowManager();
		boolean doMinimize = false;
		
		
		// A stored width of 0 marks a minimized tool tree panel: for example, a value of 0 becomes
		// 230 and the panel is then set minimized.
		int width = LogoProperties.instance().getIntProperty("Project.toolTreePanel.width", 230);		
		if (width == 0){
			width = 230;
			doMinimize = true;
		}
		fToolTreePanel = windowManager.getBorderPanel("Project.toolTreePanel");
		if (doMinimize){
			fToolTreePanel.getBorderPanelPane().setResizablePanelMinimized( true );
		}
		
		// init instructions palette
		StandardTreePalettePanel instructionsPalette = fToolTreePanel.getInstructionsPalette();
		String tabName = Application.getInstance().getActiveTabName();
		// On the "Project" tab with no views in the active MDI manager, the instructions palette
		// is replaced by an empty tree styled like a palette with rows 19 pixels high.
		if("Project".equals(tabName)){
			int deviceDiagramCount = Application.getInstance().getActiveMDIManager().getViews().size();
			if( deviceDiagramCount == 0 ){
				int rowHeight = 19;
				String[] emptyNodes = {};
				JTree tree = new JTree( emptyNodes );
				tree.setBackground( Global.BACKGROUND_COLOR_PALETTE_TREE );
				tree.setRowHeight( rowHeight );
				PaletteTreeLineUI treeUI = new PaletteTreeLineUI( Color.WHITE, rowHeight );
				tree.setUI( treeUI );
				instructionsPalette.getTreePanel().setViewportView(tree);
			}
		}
		{
			// The project palette always shows the network project tree, whatever tab is active.
			StandardTreePalettePanel projectPalette = fToolTreePanel.getToolTreePalette();
			projectPalette.getTreePanel().setViewportView(NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree());
		}
		
		// init (log) information window
		if (!(applicationWindow instanceof InternApplicationSurface) ) {
		    fLogWindow = windowManager.getBorderPanel("Project.Infowindow");
		    ShowMessageWindowAction infoWindowAction = (ShowMessageWindowAction) getActionFactory().getAction("ShowMessageWindowAction");
		    fLogWindow.addBorderPanelListener(infoWindowAction);
		    infoWindowAction.setSelected(fLogWindow.isOpened());
		    windowManager.getToolbarPanel("Standard").add(fStandardToolBar);
		    Log.getInstance().setEditor(this);
		}
		
		// The panel is emptied first so it holds only the current view's component.
		View view = (View) fView;
		JComponent viewPanel = fLogWindow.getBorderPanelPane().getNetViewPanel();
		viewPanel.removeAll(); // clear view
		viewPanel.add(view.getViewComponent());
		viewPanel.updateUI();
		windowManager.getToolbarPanel("Standard").add(fStandardToolBar);
		if (fTool != null) {
			fTool.editorActivated(this);
		}
		// Counts the shared latch down once per activation, releasing any thread waiting for the
		// palettes to be set up.
		Global.TREE_PALETTE_LATCH.countDown();
	}
	/** tells the editor which tool is currently selected */
	public void setTool(Tool t) {
		// Only stores the tool; unlike activate, it does not call editorActivated on it.
		if(fTool != t){
			fTool = t;
		}
	}
	/**
	 * Creates the view first, because initDrawing attaches the new drawing to fView.
	 */
	public View newDocument() {
		// create view with drawing !
		fView = createDrawingView();
		
		initDrawing();
		return getView();
	}
	
	public EditorInfo getEditorInfo() {
		// load and save strategy
		return new NetworkProjectEditorInfo();
	}
	/**
	 * Always throws, so callers cannot save through this editor.
	 */
	public void saveDocument(File file, ProgressIndicator progressIndicator) throws IOException, FileNotFoundException,
			ProgramException {
		throw new ProgramException("method saveDocument of class: NetworkDrawingEditor is deprecated now");
	}
	

	/**
	 * Returns the new view at once while LoadProjectWorker fills it in the background; an
	 * IllegalArgumentException is printed and the view is still returned. The progress listener
	 * must be a ProgressIndicator or the cast fails.
	 */
	public View loadDocument(File file, ProgressListener progressListener) {
		try{
			if (!closeOldProject()) {
				return (View) fView;
			}
			
			// init net project
			NetworkProject.getInstance().resetGoOnline();
			fView = createDrawingView();
			initDrawing();
			
			// The absolute store path is set before the worker starts, so the drawing already
			// knows its file while loading.
			drawing().setStorePath(file.getAbsolutePath());
		
			LoadProjectWorker loadWorker = new LoadProjectWorker((ProgressIndicator)progressListener,file,this);
			loadWorker.execute();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
		return (View) fView;
	}
	
	/**
	 * Three outcomes for a modified project: Yes saves it and waits, No closes it and creates a
	 * new one from the current model, and closing the dialog does neither, so the load goes on
	 * over the unchanged project. An unmodified project is always closed and recreated. False when
	 * Yes did not save it, so the load stops.
	 */
	private boolean closeOldProject() {
		if(NetworkProject.getInstance().isProjectModified())
		{
			int result = JOptionPane
			.showConfirmDialog(
					null,
					Language.getString(
							"msg.closeUnsavedProject",
							"Do you want to save the changes to the current project?"),
							ApplicationUtil.getName(),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if(result == JOptionPane.YES_OPTION){
				SaveProjectWorker saveProjectWorker = NetworkProject.getInstance()
				.saveProject(true,false);
				if (saveProjectWorker == null) {
					return false;
				}
				try {
					// get() blocks this thread until the save worker has finished, so the project
					// is saved before the new one is loaded.
					saveProjectWorker.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					return false;
				} catch (ExecutionException e) {
					e.printStackTrace();
					// When the save failed because a device is not supported, the project falls
					// back to save-as.
					if(e.getCause() instanceof DeviceNotSupportException){
						NetworkProject.getInstance().saveAsProject4Exception();
					}
					return false;
				}
				}
			else if (result == JOptionPane.NO_OPTION){
				// The current network model is read from this editor through the project singleton
				// and passed on so the project can be closed and a new one created from it.
				NetworkModel networkModel = NetworkProject.getInstance().getNetworkDrawingEditor().drawing().getNetworkModel();
				NetworkProject.getInstance().closeAndCreateProject(networkModel);				
			}
		}else{			
			NetworkModel networkModel = NetworkProject.getInstance().getNetworkDrawingEditor().drawing().getNetworkModel();
			NetworkProject.getInstance().closeAndCreateProject(networkModel);
		}
		return true;
	}

	
	
	/**
	 * Left empty: the listener passed in is ignored.
	 */
	public void setViewLoadedListener(IViewLoadedListener viewLoadedListener) {		
	}
	
	public MenuManager getMenuManager() {
		// Created lazily on first use and then reused for the editor's lifetime.
		if (fMenuManager == null) {
			fMenuManager = new NetworkViewMenuManager(this);
		}
		return fMenuManager;
	}

	
	private RolloverButtonToolBar initNetworkToolBar() {
		// Toolbar layout: add device, go online, go offline, then zoom in and out, then show
		// device line, with separators between the groups.
		RolloverButtonToolBar toolBar = new RolloverButtonToolBar();
		toolBar.setFloatable(false);
		toolBar.setShowName(true);
		toolBar.setBackground(Global.BACKGROUND_COLOR_TOOLS);
		ActionFactory actionFactory = getActionManager().getActionFactory();

		toolBar.add(actionFactory.getAction("DE.allevel.ad.net.action.AddNewDeviceAction"));
		toolBar.add(actionFactory.getAction("DE.allevel.ad.net.action.GoOnlineAction"));
		toolBar.add(actionFactory.getAction("DE.allevel.ad.net.action.GoOfflineAction"));
		toolBar.addSeparator();
		toolBar.add(actionFactory.getAction("DE.allevel.ad.pdraw.action.ZoomInAction"));
		toolBar.add(actionFactory.getAction("DE.allevel.ad.pdraw.action.ZoomOutAction"));
		toolBar.addSeparator();

		toolBar.add(actionFactory.getAction("DE.allevel.ad.net.action.ShowDeviceLineAction"));
		
		// A press anywhere on the toolbar makes its panel the active panel controller.
		toolBar.addMouseListener(new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent e) {
				Util.activatePanelController(e);
			}
		
			
		});
		CSH.setHelpIDString( toolBar, "toolbar.networkdrawing" );
		return toolBar;
	}
	
	/*
	 * builds the menu bar and the standard toolbar with its separators
	 */
	public void init(Application application) {
		// open must come first: it creates the status line and connects SelectLogoAction to its
		// hardware clicks.
		open();
		fApplication = application;
		ApplicationMenuManager applicationMenuManager = Application.getInstance().getMenuManager();
		ActionGroup actionGroup = applicationMenuManager.buildMenuActionGroup(null);
		getMenuManager().getMenuBar(actionGroup); // App specific
		
		fStandardToolBar = getMenuManager().getToolBar(application.getToolbarActionGroup());
		// Separators are requested at component positions 5, 10, 13, 16, 19 and 22. The bound is
		// re-read each pass, so with 25 components all six positions are reached, while with 12
		// only 5 and 10 are.
		int[] separatorPositions = {5,10,13,16,19,22};
		for(int i=0; i< fStandardToolBar.getComponentCount(); i++){
			if(i == separatorPositions[0] || i == separatorPositions[1] || i == separatorPositions[2] || i == separatorPositions[3] || i == separatorPositions[4] || i == separatorPositions[5] ){
				((HideableToolBar) fStandardToolBar).addSeparator(20, 4, i);
			}
		}
	}
	
	@Override
	public String toString() {
		return Language.getString("dialog.netview.title", "Network view");		
	}
	
	/**
	 * Returns true if any selected DeviceFigure holds a device that is not an UnknownDevice. Other
	 * figures are skipped, and an empty selection gives false; the loop checks every element and
	 * does not stop early.
	 */
	private boolean knownDeviceSelected(DrawingView view){
		Vector selections = view.selection();
		boolean knownDeviceFound = false;
		Iterator iterator = selections.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if(next instanceof DeviceFigure){
				IEthernetDevice device = ((DeviceFigure)next).getEthernetDevice();
				if(!(device instanceof UnknownDevice)){
					knownDeviceFound = true;
				}
			}
		}
		return knownDeviceFound;
	}
	
	@Override
	public void selectionChanged(DrawingView view) {
		// on select switch actions that are suitable,
		ActionFactory actionFactory = getActionManager().getActionFactory();
		int selectedFigureCount = view.selectionCount();
		// Assumes the view is a StandardDrawingView inside a StandardViewContainerPanel; when that
		// panel is not selected, every action keeps its previous state.
		StandardViewContainerPanel netView = (StandardViewContainerPanel) SwingUtilities.getAncestorOfClass(StandardViewContainerPanel.class, (StandardDrawingView) view);
		if (netView.isSelected() ) {
			// Copy Action
			boolean deviceSelected = knownDeviceSelected(view);
			actionFactory.getAction("DE.allevel.ad.net.action.CopyDeviceAction") .setActivated( deviceSelected );

			// Delete Action
			boolean hasSelection = selectedFigureCount > 0;
			LogoAction deleteDeviceAction = actionFactory.getAction("DE.allevel.ad.net.action.DeleteFiguresNetAction");
			deleteDeviceAction.setActivated( hasSelection ); // enable device activated

			List<IEthernetDevice> selectedEthernetDevices = getView().getSelectedEthernetDevices();
			
			// transferDevice Action
			actionFactory.getAction("TransferToPcAction").setActivated(
					(selectedEthernetDevices.size() == 0) ||
					(selectedEthernetDevices.size() == 1 && selectedEthernetDevices.get(0) instanceof LogoDevice &&
					!(selectedEthernetDevices.get(0) instanceof SlaveDevice)	 ) );
			
			
			// Requires exactly one selected device that is a LogoDevice and not an UnknownDevice.
			actionFactory.getAction("TransferToLogoAction").setActivated(
					(selectedEthernetDevices.size() == 1 && selectedEthernetDevices.get(0) instanceof LogoDevice &&
					!(selectedEthernetDevices.get(0) instanceof UnknownDevice)   ) );
			
			// Exactly one selected device that is a LogoDevice or SlaveDevice; an empty list or
			// two devices both give false, which disables start, stop and factory reset.
			boolean isSelectedDeviceStartable = (selectedEthernetDevices.size() == 1 && (selectedEthernetDevices.get(0) instanceof LogoDevice || selectedEthernetDevices.get(0) instanceof SlaveDevice) );

			actionFactory.getAction("StartDeviceAction").setActivated( isSelectedDeviceStartable );
			actionFactory.getAction("StopDeviceAction").setActivated( isSelectedDeviceStartable );
			actionFactory.getAction("FactoryResetDeviceAction").setActivated( isSelectedDeviceStartable );
			
			// Same test as for starting, computed again for the transfer and configuration actions
			// below.
			boolean isSelectedDeviceTransferable = (selectedEthernetDevices.size() == 1 && (selectedEthernetDevices.get(0) instanceof LogoDevice || selectedEthernetDevices.get(0) instanceof SlaveDevice) );

			actionFactory.getAction("SyncOnAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("ShowFWVersionAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("ClearProgAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("UploadDatalogAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("IPConfigureAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("SlaveModeConfigureAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("SetClockAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("SummerWintertimeAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("NTPSettingAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("SetPowerOnScreenAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("SetPasswordsAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("HardwareHoursCounterAction").setActivated( isSelectedDeviceTransferable );
			actionFactory.getAction("IOStatusAction").setActivated( isSelectedDeviceTransferable );
			
			actionFactory.getAction("DiagnosticAction").setActivated( isSelectedDeviceTransferable );
		
			actionFactory.getAction("DE.allevel.ad.net.action.ConfigureIpFilterOfDynSrvAction").setActivated( isSelectedDeviceTransferable );
			
			actionFactory.getAction("SetPasswordsAction").setActivated( isSelectedDeviceTransferable );
				
			// LOGO matching only for a single selected LOGO device
			boolean isLogoDeviceSelected = (selectedEthernetDevices.size() == 1 && (selectedEthernetDevices.get(0) instanceof LogoDevice) );

			// Determining and selecting are enabled only for a single selected LogoDevice.
			actionFactory.getAction("DeterminLogoAction").setActivated( isLogoDeviceSelected );			
			actionFactory.getAction("SelectLogoAction").setActivated( isLogoDeviceSelected );			
		} // view selected
	} // selectionChanged


	@Override
	public NetworkDrawingView view() {
		// The cast holds because createDrawingView always builds a NetworkDrawingView.
		return (NetworkDrawingView) super.view();
	}
	public NetworkDrawingView getView() {
		return view();
	}
	@Override
	public NetworkDrawing drawing() {
		// The cast holds because createDrawing always builds a NetworkDrawing.
		return (NetworkDrawing) super.drawing();
	}
	
	@Override
	protected void open () {
		// Replaces any earlier status line; the cast below relies on it being a
		// LogoComfortStatusLine.
		fStatusLine = new LogoComfortStatusLine();
		
		SelectLogoAction selectLogoAction = (SelectLogoAction) getActionFactory().getAction("SelectLogoAction");
		((LogoComfortStatusLine) fStatusLine ).addHardwareClickedListener(selectLogoAction);

	}
	
}
