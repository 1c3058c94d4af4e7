/*
 * The scan cycle while online: every few seconds it broadcasts the discovery telegram on each
 * local interface, turns the replies (MAC, mask, gateway, hardware) into DeviceInfo for the link status handler, and checks each
 * linked LOGO device over TCP.
 */
package DE.allevel.ad.net.scan;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.comm.TcpSocketDataTransfer;
import DE.allevel.ad.logo.util.IPV4Utils;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;

public class DeviceScanner extends Thread {

	/**
	 * The socket binds this local port and also sends to it. If another socket already holds the
	 * port, the bind fails and the cycle logs the error.
	 */
	public static final int DISCOVERY_PORT = 10002;
	/**
	 * Each cycle waits up to 2000 ms for replies, runs the TCP checks, then pauses 3000 ms, so a
	 * cycle takes at least about 5 s.
	 */
	private static final int REPLY_WAIT = 2000;
	private static final int CYCLE_PAUSE = 3000;

	/**
	 * Volatile, so a stop requested from another thread is seen by this loop and by queued Swing
	 * tasks.
	 */
	private volatile boolean fRunning = true;

	public DeviceScanner() {
		super("device scanner");
		setDaemon(true);
	}

	public void stopScanning() {
		fRunning = false;
		// The interrupt cuts the 3000 ms pause short, so run returns without finishing it.
		interrupt();
	}

	public void run() {
		while (fRunning) {
			Vector<DeviceInfo> replies = broadcast();
			// Checked again after the 2 s reply wait, so results gathered during a stop are not
			// handed on.
			if (!fRunning) return;
			// The handler runs on the Swing event thread. fRunning is checked there again because
			// the task may run after a stop.
			SwingUtilities.invokeLater(() -> {
				if (fRunning) DeviceLinkedStatusHandler.getInstance().processDeviceStatusPerLifeCycle(replies);
			});
			// The TCP checks run on this thread, one device after another, before the pause
			// starts.
			checkLinkedDevices();
			try {
				Thread.sleep(CYCLE_PAUSE);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Sends the telegram to every broadcast address and collects the replies (first byte 0x06). */
	private Vector<DeviceInfo> broadcast() {
		Vector<DeviceInfo> replies = new Vector<DeviceInfo>();
		// try-with-resources closes the socket at the end of each cycle, so every cycle binds the
		// port anew.
		try (DatagramSocket socket = new DatagramSocket(DISCOVERY_PORT)) {
			socket.setBroadcast(true);
			for (Map.Entry<String, String> entry : IPV4Utils.getInstance().getOSIPAndBroadcastAddresses().entrySet()) {
				int own = IPV4Utils.getInstance().formatToInt(entry.getKey());
				// A 15-byte telegram. Its last four bytes hold the sender's own address from the
				// most to the least significant byte.
				byte[] telegram = { 0x01, 0x00, 0x43, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, (byte) (own >> 24), (byte) (own >> 16), (byte) (own >> 8), (byte) own };
				socket.send(new DatagramPacket(telegram, telegram.length, InetAddress.getByName(entry.getValue()), DISCOVERY_PORT));
			}
			long end = System.currentTimeMillis() + REPLY_WAIT;
			byte[] buf = new byte[1024];
			while (System.currentTimeMillis() < end) {
				// Waits only for the time left, and at least 1 ms, because a timeout of 0 would
				// block forever. For example, with 300 ms left the timeout is 300.
				socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
				DatagramPacket reply = new DatagramPacket(buf, buf.length);
				try {
					socket.receive(reply);
				} catch (SocketTimeoutException e) {
					break;
				}
				// Reply layout: byte 0 is the tag, bytes 1–6 the MAC, 7–10 the mask, 11–14 the
				// gateway, and 15 onward the hardware text. The scanner's own broadcast, which
				// starts with 0x01, is skipped here too.
				if (buf[0] != 0x06 || reply.getLength() < 15) continue;
				StringBuilder mac = new StringBuilder();
				// Writes the MAC as upper-case hex pairs joined by colons. %02X prints a Byte
				// unsigned, so the byte value -128 becomes "80".
				for (int i = 1; i < 7; i++) mac.append(i > 1 ? ":" : "").append(String.format("%02X", buf[i]));
				String mask = InetAddress.getByAddress(Arrays.copyOfRange(buf, 7, 11)).getHostAddress();
				String gateway = InetAddress.getByAddress(Arrays.copyOfRange(buf, 11, 15)).getHostAddress();
				// Uses the reply length, so leftover bytes from an earlier, longer reply in the
				// shared buffer are not read.
				String hardware = new String(buf, 15, reply.getLength() - 15, StandardCharsets.US_ASCII);
				replies.add(new DeviceInfo(reply.getAddress().getHostAddress(), mac.toString(), mask, gateway, hardware, LogoDevice.class, DeviceInfo.ScanMethod.UDP_BROADCAST));
			}
		} catch (IOException e) {
			// Any IOException ends the discovery for this cycle. The replies collected so far,
			// possibly none, are still returned and processed.
			Log.error(e, "discovery failed");
		}
		return replies;
	}

	/** Tells the handler for each checked device whether it takes a TCP connection. */
	private void checkLinkedDevices() {
		for (IEthernetDevice device : NetworkProject.getInstance().getCheckedDeviceVector()) {
			boolean reachable;
			try {
				// The connection is closed as soon as it opens; only whether opening succeeds
				// counts.
				TcpSocketDataTransfer.openConnection(device.getIpAddress(), -1, false, false, new boolean[0]).closePort();
				reachable = true;
			} catch (IOException e) {
				reachable = false;
			}
			// Copied into an effectively final local so the lambda below can capture it.
			boolean result = reachable;
			SwingUtilities.invokeLater(() -> {
				if (fRunning) DeviceLinkedStatusHandler.getInstance().processSingleLinkedDevicePerCycle(device, result);
			});
		}
	}
}
