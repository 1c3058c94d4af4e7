/*
 * Puts the network view online by broadcasting a fixed UDP telegram and sorting the replies. doIt
 * marks the PC figure's linked devices as loading, then a Timer repeats every 5.5 seconds:
 * broadcast on each local interface, repaint, and refresh the lists through prepareAction.
 * ReceiveTelegramThread marks answering linked figures normal and adds senders unknown to the
 * drawing as NonProjectDevice. After its window, each silent linked figure is probed over TCP and
 * marked normal or unknown. The socket and both figure lists are shared between the timer thread,
 * the receiver and the Swing thread.
 */
package DE.allevel.ad.net.action;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.comm.TcpSocketDataTransfer;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.IPV4Utils;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkDrawingView;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.NonProjectDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.scan.DeviceScanner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.SwingUtilities;

public class DetectLogoAction extends LogoAction
{

	private static final long serialVersionUID = -6962354767517320411L;

	/**
	 * Opened by checkBroadcastAddress; the receiver thread reads from it, then closes it and sets
	 * it to null when its window ends.
	 */
	private DatagramSocket socket;
	private ReceiveTelegramThread receiverThread;
	private NetworkDrawingView view;
	/**
	 * Copy of the PC figure's linked device figures; the receiver removes those that answered and
	 * probes the rest.
	 */
	private Vector<DeviceFigure> linkedFigures;
	/**
	 * Non-PC figures in the drawing that are not linked; a reply from one of their addresses
	 * creates no new device.
	 */
	private List<DeviceFigure> unlinkedFigures;
	
	private Runnable repaintView = new Runnable() {
		
		@Override
		public void run() {
			view.checkDamage();
		}
	};
	
	public DetectLogoAction()
	{
		putValue( Action.NAME, "Go Online" );
		putValue( "textKey", "palette.project.root.detect" );
		putValue( Action.SMALL_ICON, Global.getIcon("Go Online.png"));
		
		disabledContextVector = new Vector<String>();
	}

	@Override
	public boolean prepareAction() {
		view = NetworkProject.getInstance().getNetworkDrawingEditor().getView();
		// Cloned so the receiver can remove answered figures without changing the PC device's own
		// vector.
		linkedFigures = (Vector<DeviceFigure>) ((PCDevice)DeviceFigure.getPCDeviceFigure().getEthernetDevice()).getLinkedDeviceFigureVector().clone();
		unlinkedFigures = new ArrayList<DeviceFigure>();
		FigureEnumeration fe = view.drawing().figures();
		while(fe.hasMoreElements())
		{
			Figure f = fe.nextFigure();
			if(f instanceof DeviceFigure && !(((DeviceFigure)f).getEthernetDevice() instanceof PCDevice))
				unlinkedFigures.add((DeviceFigure) f);
		}
		// Linked figures are removed here, so a reply from a linked device is never taken for an
		// unknown address.
		unlinkedFigures.removeAll(linkedFigures);
		return super.prepareAction();
	}

	@Override
	public boolean doIt()
	{
		for(DeviceFigure deviceFigure : linkedFigures)
		{
			deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_LOADING_STATUS);
			deviceFigure.forceUpdate();
		}
		this.setEnabled(false);
		Timer timer = new Timer();
        // The first run starts at once and repeats every 5500 ms on the Timer's background thread,
        // so sending and prepareAction run off the Swing thread.
        timer.schedule(new TimerTask() {
            
			@Override
			public void run()
			{
				checkBroadcastAddress();
				SwingUtilities.invokeLater(repaintView);
				prepareAction();
			}
        }, new Date(), 5500);
		
		return true;
	}
	
	public void setDisabled() {
		this.setEnabled(false);
	}

	
	public void checkBroadcastAddress() 
	{
		try 
		{
			// Binds local port 10002, the same port used as destination below, only when no
			// receiver holds it; the 6 s timeout matches the receiver's window. A round that finds
			// the socket open sends on it and leaves the receiver's window as it is.
			if(socket == null)
			{
				socket = new DatagramSocket(DeviceScanner.DISCOVERY_PORT);
				socket.setSoTimeout(6*1000);
				receiverThread = new ReceiveTelegramThread();
				receiverThread.start();
			}
			byte[] buf = { 0x01, 0x00, 0x43, (byte) 0xFF, 0x00, 0x00, 
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00 };
			
			Hashtable<String, String> broadcastAddresses = IPV4Utils.getInstance().getOSIPAndBroadcastAddresses();
			Enumeration<String> localAddresses = broadcastAddresses.keys();
			while(localAddresses.hasMoreElements())
			{
				String localAddress = localAddresses.nextElement();
				// formatToInt gives the local address as an int; the shifts write it most
				// significant byte first, so 0xC0A80001 becomes C0, A8, 00, 01.
				int value = IPV4Utils.getInstance().formatToInt(localAddress);
				// the local address goes into the last four bytes of the telegram
				buf[11] = (byte)(value >> 24 & 0xFF);
				buf[12] = (byte)(value >> 16 & 0xFF);
				buf[13] = (byte)(value >> 8 & 0xFF);
				buf[14] = (byte)(value & 0xFF);
				// One packet per interface goes to that interface's broadcast address; the buffer
				// is reused, so each packet carries the address written just before it.
				DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getByName(broadcastAddresses.get(localAddress)), DeviceScanner.DISCOVERY_PORT);
				socket.send(packet);
			}
		} catch (Exception e) {
			// Any failure is only printed and ends this round's sending.
			e.printStackTrace();
		}
	}

	
	/**
	 * Collects replies until startTime plus six seconds, then probes linked figures that stayed
	 * silent; refreshStartTime extends the window.
	 */
	class ReceiveTelegramThread extends Thread 
	{
		private long startTime;
		public void refreshStartTime() 
		{
			this.startTime = System.currentTimeMillis();
		}

		public void importNonProjectDevice(String ethernetAddress)
		{
			NonProjectDevice nonProjectDevice = new NonProjectDevice();
			nonProjectDevice.getNetworkConfiguration().setIPAddress(ethernetAddress);
		}
		
		@Override
		public void run() 
		{
			byte[] buf = new byte[1024];
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			this.startTime = System.currentTimeMillis();
			final List<DeviceFigure> answeredFigures = new ArrayList<DeviceFigure>();
			
			// a receive timeout restarts the receive loop, any other end leads to the device check below
			while(true)
			{
				try 
				{
					while(true)
					{
						// Checked only between receives, so the window can end up to one socket
						// timeout late.
						if(System.currentTimeMillis() >= this.startTime + 6*1000)
						{
							if(socket != null)
							{
								socket.close();
								socket = null;
							}
							System.out.println("---------------------------------------> ds is closed!!!");
							break;
						}
						
						// Blocks until a datagram arrives or the 6 s timeout throws
						// SocketTimeoutException.
						socket.receive(packet); 
						
						byte[] data = packet.getData();
						byte[] ipAddr = packet.getAddress().getAddress();
						
						// Datagrams from this host's own address are ignored, and only those whose
						// first byte is 0x06 are handled.
						if (!Arrays.equals(InetAddress.getLocalHost().getAddress(), ipAddr)) 
						{
							if (data[0] == 0x06) 
							{
								boolean isKnown = false;
								// The & 0xFF turns signed bytes back into 0 to 255, e.g.
								// (byte)0xC0, which is -64, becomes 192.
								String ipAddress = (String.valueOf(ipAddr[0] & 0xFF)+"."+
													String.valueOf(ipAddr[1] & 0xFF)+"."+
													String.valueOf(ipAddr[2] & 0xFF)+"."+
													String.valueOf(ipAddr[3] & 0xFF));
								
								for(final DeviceFigure deviceFigure : linkedFigures)
								{
									IEthernetDevice device = deviceFigure.getEthernetDevice();
									if(ipAddress.equals(device.getNetworkConfiguration().getIPAddress()))
									{
										answeredFigures.add(deviceFigure);
										SwingUtilities.invokeLater(new Runnable() {
											
											@Override
											public void run() {
												deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS);
												deviceFigure.forceUpdate();
												view.checkDamage();
											}
										});
										isKnown = true;
										break;
									}
								}
								
								if(!isKnown)
								{
									// An address already used by another figure in the drawing is
									// neither marked nor added.
									for(final DeviceFigure deviceFigure : unlinkedFigures)
									{
										IEthernetDevice device = deviceFigure.getEthernetDevice();
										if(ipAddress.equals(device.getNetworkConfiguration().getIPAddress()))
										{
											isKnown = true;
											break;
										}
									}
									if(!isKnown)
									{
										NonProjectDevice device = new NonProjectDevice();
										device.getNetworkConfiguration().setIPAddress(ipAddress);
										unlinkedFigures.add(NetworkProject.getInstance().addNewDevice(device));
									}
								}
							}
						}
					}
				}
				catch(SocketTimeoutException e)
				{
					// continue re-enters the inner loop with startTime unchanged, so the time
					// check ends the window.
					System.err.println("SocketTimeoutException");
					continue;
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				// Only linked figures that never answered remain to be probed.
				linkedFigures.removeAll(answeredFigures);
				for(final DeviceFigure deviceFigure : linkedFigures)
				{
					try {
						// Each silent figure is probed on its own thread, so one slow connection
						// does not hold up the others.
						new Thread()
						{
							@Override
							public void run()
							{
								IEthernetDevice device = deviceFigure.getEthernetDevice();
								DataTransfer dt = null;
								try {
									// An address that is one of this host's own is marked unknown
									// without opening a connection.
									if(IPV4Utils.getInstance().getOSIPAndBroadcastAddresses().containsKey(
											device.getNetworkConfiguration().getIPAddress()))
									{
										SwingUtilities.invokeLater(new Runnable() {
											
											@Override
											public void run() {
												deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_UNKNOWN_STATUS);
												deviceFigure.forceUpdate();
												view.checkDamage();
											}
										});
									}
									else {
										// A successful TCP open marks the figure normal; failure
										// lands in the catch and marks it unknown.
										dt = TcpSocketDataTransfer.openConnection(device.getNetworkConfiguration().getIPAddress(), -1, false, false, new boolean[0]);
										dt.closePort();
										SwingUtilities.invokeLater(new Runnable() {
											
											@Override
											public void run() {
												deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_NORMAL_STATUS);
												deviceFigure.forceUpdate();
												view.checkDamage();
											}
										});
									}
								} catch (Exception e) {
									Log.error(e, e.getMessage() + ": " + "device can not be found...");
									SwingUtilities.invokeLater(new Runnable() {
										
										@Override
										public void run() {
											deviceFigure.setLinkStatus(DeviceFigure.DeviceLinkStatus.LINK_UNKNOWN_STATUS);
											deviceFigure.forceUpdate();
											view.checkDamage();
										}
									});
								} finally {
									if (dt != null) {
										dt.closePort();
										dt = null;
									}
								}
							};
						}.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The thread ends after one window and one probing pass.
				return;
			}
		}
		
	}

}
