/*
 * Keeps the link status of device figures in the network drawing in step with scan results. One
 * shared instance holds the project's linked figures and the figures matched in the current scan
 * cycle. Going online marks linked figures as loading, except NonLogoDevice figures. Each
 * broadcast cycle marks the found figures normal, creates figures for unknown responders, and then
 * marks or removes the figures that were not seen. processSingleLinkedDevicePerCycle applies one
 * device's TCP reachability, and going offline resets all statuses. Each state change ends with
 * forceUpdate so the view repaints.
 */
package DE.allevel.ad.net.scan;

import CH.ifa.draw.framework.Drawing;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.model.hardware.Unknown;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.event.device.DevicePropertyChangeEvent;
import DE.allevel.ad.net.event.network.DefaultNetworkEventManager;
import DE.allevel.ad.net.event.network.NetworkEventType;
import DE.allevel.ad.net.event.network.device.DeviceEvent;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.Logo8SlaveDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.net.util.BusConnectionLineUtil;
import DE.allevel.ad.pdraw.app.FupEditorInfo;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * 
 * This class can handle the linked device status updating.
 * 
 */
public class DeviceLinkedStatusHandler {
    /**
     * Taken from NetworkProject in initialize and in startGoOnLineMode; each cycle compares the
     * scanned figures against this list.
     */
    private Vector<DeviceFigure> linkedDeviceVector;
    /**
     * Created on the first getInstance call; that method is synchronized so concurrent first calls
     * do not build two instances through it.
     */
    private static DeviceLinkedStatusHandler handler;
    /**
     * Holds only the current cycle's matches, because initialize empties it at the end of every
     * cycle.
     */
    private Vector<DeviceFigure> scannedDeviceVector= new Vector<DeviceFigure>(10);
    
    public DeviceLinkedStatusHandler(){
        super();
        initialize();
    }
    
    public static synchronized DeviceLinkedStatusHandler getInstance(){
        if(handler == null){
            handler = new DeviceLinkedStatusHandler();
        }
        return handler;
    }
    
    /**
     * Called from the constructor and at the end of every cycle, so each cycle starts with a fresh
     * linked list and an empty scanned set.
     */
    public void initialize(){
        linkedDeviceVector= NetworkProject.getInstance().getLinkedDeviceFigures();
        scannedDeviceVector.removeAllElements();
    }
    
    /**
     * This method is invoked to start the going online mode of the network project.
     */
    public void startGoOnLineMode(){
        NetworkProject.getInstance().getNetworkDrawingEditor().
        		addOnlineActivityIndicator();
        // Reloads the list so that figures linked since the last initialize are also marked as
        // loading.
        linkedDeviceVector= NetworkProject.getInstance().getLinkedDeviceFigures();
        
        for(DeviceFigure figure:linkedDeviceVector){
            if(figure !=null) {
            	IEthernetDevice device = figure.getEthernetDevice();
            	//NonLogo can not be connected in Online mode
            	if(device instanceof NonLogoDevice) {
            		continue;
            	}
                figure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_LOADING_STATUS);
            }
        }
        
        //force update view
        NetworkProject.getInstance().getNetworkDrawingEditor().drawing().forceUpdate();         
    }
    
    /**
     * This method is invoked to start the going offline mode of the network project.
     */
    public void startGoOfflineMode(){
        NetworkProject.getInstance().getNetworkDrawingEditor().
        	removeOnlineActivityIndicator();
        // Loops over a copy so that removing UnknownDevice figures in handleOfflineDeviceFigure
        // does not disturb the enumeration if the deletion changes the linked list.
        Vector<DeviceFigure> linkedDeviceVectorClone= (Vector<DeviceFigure>) linkedDeviceVector.clone();
        
        Enumeration<DeviceFigure> e=linkedDeviceVectorClone.elements();
        while(e.hasMoreElements()) {
            DeviceFigure figure=e.nextElement();
            if(figure !=null) {
                handleOfflineDeviceFigure(figure, DeviceFigure.DeviceLinkStatus.LINK_NULL_STATUS);
            }
        }
        NetworkProject.getInstance().getNetworkDrawingEditor().view().clearSelection();
        //force update view
        NetworkProject.getInstance().getNetworkDrawingEditor().drawing().forceUpdate();
    }
    
    /**
     * This method is invoked to process the status of devices per life cycle.
     * 
     * @param deviceInfoList device scan info list.
     */
    public synchronized void processDeviceStatusPerLifeCycle(Vector<DeviceInfo> deviceInfoList){
        // Holds the list's monitor for the whole loop, so other code that synchronizes on this
        // Vector cannot change it mid-enumeration.
        synchronized(deviceInfoList) {
            Enumeration<DeviceInfo> e=deviceInfoList.elements();
            while(e.hasMoreElements()){
                DeviceInfo deviceInfo=e.nextElement();
                String ipAddress = deviceInfo.getIp();
                String macAddress= deviceInfo.getMac();
                Class deviceClass= deviceInfo.getDeviceClass();
                // Lookup order: first the linked figures by IP, MAC and class; then figures
                // outside the linked set by IP and class, which get a bus connection line;
                // otherwise a new figure is made only for UDP broadcast results.
                DeviceFigure deviceFigure = NetworkProject.getInstance().retrieveDeviceFigureInLinkedDevices(
                								ipAddress, macAddress, deviceClass);
                //the device figure may already exist outside the linked devices; then its connection line is inserted.
                if(deviceFigure == null)
                {
                	deviceFigure = NetworkProject.getInstance().retrieveDeviceFigureWithoutLinkedDevices(ipAddress, deviceClass);
                	if(deviceFigure == null) {
                		// A TCP result with no matching figure is skipped entirely; it is not
                		// recorded as scanned.
                		if(deviceInfo.getScanMethod() == DeviceInfo.ScanMethod.TCP_DATATRANSFER){
                            continue;
                        } else if (deviceInfo.getScanMethod() == DeviceInfo.ScanMethod.UDP_BROADCAST){
                        	// Builds an UnknownDevice with its own editor view, an untitled file
                        	// and Unknown hardware, copies in the scanned address data, adds it to
                        	// the project and then finds its figure again by MAC.
                        	UnknownDevice unknownDevice = new UnknownDevice();
                            LogoDrawingView deviceView=(LogoDrawingView)Application.getInstance().createView(
                            		new FupEditorInfo().getEditorClassName(),false);
                            deviceView.drawing().setFile(new UntitledFile(unknownDevice.getName()));
                            deviceView.drawing().getWiringDiagram().setHardware(new Unknown());
                            unknownDevice.setDrawingView(deviceView);
                            unknownDevice.setIpAddress(ipAddress);
                            unknownDevice.setMacAddress(deviceInfo.getMac());
                            unknownDevice.getNetworkConfiguration().setSubnetMask(deviceInfo.getMask());
                            unknownDevice.getNetworkConfiguration().setGateWay(deviceInfo.getGateway());
                            unknownDevice.setDeviceType(deviceInfo.getDeviceType());
                            NetworkProject.getInstance().addUnknownDevice(unknownDevice);
                            deviceFigure = NetworkProject.getInstance().retrieveDeviceFigureInLinkedDevices(macAddress);
                        }
                	}
                	else{
                		Drawing drawing = NetworkProject.getInstance().getNetworkDrawingEditor().drawing();
                		BusConnectionLineUtil.insertBusConnectionLine(drawing,deviceFigure);
                	}
                }
                // A known device that is not already normal becomes normal. LogoDevice and
                // Logo8SlaveDevice devices are tagged UDP_BROADCAST, so a later failed TCP check
                // in processSingleLinkedDevicePerCycle keeps them normal.
                IEthernetDevice scannedDevice= deviceFigure.getEthernetDevice();
                
                if(!(scannedDevice instanceof UnknownDevice)) {
                	if(deviceFigure.getLinkStatus() != DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS){
                		if (scannedDevice instanceof LogoDevice || scannedDevice instanceof Logo8SlaveDevice) {
							scannedDevice.setScanMethod(DeviceInfo.ScanMethod.UDP_BROADCAST);
                		}
                		deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS);
                	}
                } else {
                    // Unknown devices take the scanned IP on every cycle and fire an "IP" property
                    // change so listeners can show the new address.
                    scannedDevice.getNetworkConfiguration().setDevice(scannedDevice);
                    scannedDevice.setIpAddress(ipAddress);
                    scannedDevice.fireDevicePropertyChangeEvent(new DevicePropertyChangeEvent(scannedDevice, "IP"));
                }
                scannedDevice.resetCounter();
                
                // Recording the figure keeps it out of the unscanned set built below.
                scannedDeviceVector.addElement(deviceFigure);
            } 
        }
        // All linked devices which cannot be scanned are regarded as unknown devices.

        Vector<DeviceFigure> otherDeviceFigures=(Vector<DeviceFigure>) linkedDeviceVector.clone();
        
        // What remains are the linked figures not seen this cycle; for example, linked {A, B, C}
        // minus scanned {A} leaves {B, C}.
        otherDeviceFigures.removeAll(scannedDeviceVector);
        
        for (DeviceFigure df : otherDeviceFigures){
        	IEthernetDevice device= df.getEthernetDevice();
        	// only LOGO and slave devices are updated; unknown devices that were not scanned are removed.
        	if(!(device instanceof LogoDevice) && !(device instanceof SlaveDevice)) {
        		continue;
        	}
        	// An unscanned unknown device that passes the filter above is removed: a DEVICE_REMOVE
        	// event is raised and its figure is deleted, rather than its status being changed.
        	if (device instanceof UnknownDevice){
                    DefaultNetworkEventManager.getInstance().processNetworkEvent(new DeviceEvent(device, NetworkEventType.DEVICE_REMOVE));
                    df.getConstraint().doDelete();
                    continue;
                }

            // A device last confirmed by TCP and still normal is left alone, since its TCP
            // reachability is set by processSingleLinkedDevicePerCycle; every other device loses
            // its scan method and becomes unknown.
            if(device.getScanMethod() == DeviceInfo.ScanMethod.TCP_DATATRANSFER &&
            		df.getLinkStatus() == DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS){
                //devices reached via TCP keep their normal link status
            } else {
                device.setScanMethod(null);
                df.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_UNKNOWN_STATUS);
            }
        }
        
        //clear scanned vector
        initialize();
        NetworkProject.getInstance().getNetworkDrawingEditor().drawing().forceUpdate(); 
    }
    
    /**
     * Handle single device figure, go off-line / off-line all device figure or off-line single device figure.
     * 
     * @param df linked device figure.
     * @param targetLinkStatus link status to set.
     */
    public void handleOfflineDeviceFigure(DeviceFigure df, DeviceFigure.DeviceLinkStatus targetLinkStatus){
    	// Unknown devices are removed from the drawing instead of being given the target status.
    	IEthernetDevice device= df.getEthernetDevice();
        if (device instanceof UnknownDevice) {
            DefaultNetworkEventManager.getInstance().processNetworkEvent(new DeviceEvent(device, NetworkEventType.DEVICE_REMOVE));
            df.getConstraint().doDelete();
        } else {
            df.setLinkStatus(targetLinkStatus);
        }            
    }
    
    /**
     * This function is invoked to handle the linked device status when there is a new scan process ended
     * 
     * @param device scanned device.
     * @param isReachable true if the device is reachable; otherwise false.
     */
    public synchronized void processSingleLinkedDevicePerCycle(IEthernetDevice device, boolean isReachable){
    	// Devices that are not in the project's checked vector
    	// are ignored, and no repaint happens for them.
    	Vector<IEthernetDevice> checkedDevices = NetworkProject.getInstance().getCheckedDeviceVector();
    	if(checkedDevices.contains(device)){
            DeviceFigure df=NetworkProject.getInstance().getDeviceFigureByEthernetDevice(
            		NetworkProject.getInstance().getNetworkDrawingEditor().drawing(), device);
            // With no figure for the device in the drawing, nothing changes and the view is not
            // repainted.
            if(df == null)
                return;
            
            // A reachable LogoDevice or SlaveDevice becomes TCP_DATATRANSFER and normal; other
            // device types stay as they are, but the view is still repainted.
            if(isReachable){
            	if (device instanceof LogoDevice || device instanceof SlaveDevice) {
            		device.setScanMethod(DeviceInfo.ScanMethod.TCP_DATATRANSFER);
            		df.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS);
            	}
            }else {
            	// When the device is unreachable, a LogoDevice or SlaveDevice already confirmed
            	// normal by UDP broadcast keeps its status, and the method returns before
            	// repainting; any other device loses its scan method and becomes unknown.
            	if ((device instanceof LogoDevice || device instanceof SlaveDevice)
            			&& device.getScanMethod() == DeviceInfo.ScanMethod.UDP_BROADCAST
            			&& df.getLinkStatus() == DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS) {
            		return;
            	}
            	device.setScanMethod(null);
            	df.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_UNKNOWN_STATUS);		
            }          
            //force update view
            NetworkProject.getInstance().getNetworkDrawingEditor().drawing().forceUpdate();  
        }
    }
}
