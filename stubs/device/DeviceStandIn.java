/*
 * Stand-in for the controllers (devices are not rebuilt): one process serving one or more device
 * addresses. It answers the discovery telegram on UDP port 10002 from each address with a reply
 * whose first byte is 0x06, followed by the device's MAC address (six bytes), its subnet mask and
 * gateway (four bytes each) and its hardware's name. For each argument "address[=hardware[=gateway]]"
 * it accepts the program's TCP connections on port 10005 and answers its requests: "HARDWARE"
 * with the hardware (Logo8Update1 unless given), "VERSION" with a firmware version of that
 * hardware, "DOWNLOAD <n>" and n lines with "OK", printing the program it keeps.
 * Start (see stubs/netns.sh): java stubs/device/DeviceStandIn.java 10.77.0.2 10.77.0.3=Logo7
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DeviceStandIn {

	static final int TCP_PORT = 10005;

	static final int UDP_PORT = 10002;

	public static void main(String[] args) throws IOException {
		DatagramSocket discovery = new DatagramSocket(UDP_PORT);
		new Thread(() -> answerDiscovery(discovery, args)).start();
		for (String arg : args) {
			String[] parts = arg.split("=");
			String hardware = parts.length > 1 ? parts[1] : "Logo8Update1";
			ServerSocket server = new ServerSocket(TCP_PORT, 10, InetAddress.getByName(parts[0]));
			new Thread(() -> serve(server, parts[0], hardware)).start();
			System.out.println("device " + parts[0] + " (" + hardware + ") ready");
		}
	}

	/** Each served address answers a discovery telegram (first byte 0x01) with 0x06, MAC, mask, gateway and hardware. */
	static void answerDiscovery(DatagramSocket discovery, String[] args) {
		byte[] buf = new byte[1024];
		while (true) {
			try {
				DatagramPacket request = new DatagramPacket(buf, buf.length);
				discovery.receive(request);
				if (buf[0] != 0x01) continue;
				for (String arg : args) {
					String[] parts = arg.split("=");
					InetAddress address = InetAddress.getByName(parts[0]);
					byte[] ip = address.getAddress();
					int prefix = NetworkInterface.getByInetAddress(address).getInterfaceAddresses().stream()
							.filter(a -> a.getAddress().equals(address)).findFirst().get().getNetworkPrefixLength();
					ByteBuffer reply = ByteBuffer.allocate(64).put(new byte[] { 0x06, 0x00, 0x1C, 0x06, ip[1], ip[2], ip[3] }).putInt(-1 << (32 - prefix))
							.put(InetAddress.getByName(parts.length > 2 ? parts[2] : "0.0.0.0").getAddress())
							.put((parts.length > 1 ? parts[1] : "Logo8Update1").getBytes(StandardCharsets.US_ASCII));
					try (DatagramSocket from = new DatagramSocket(0, address)) {
						from.send(new DatagramPacket(reply.array(), reply.position(), request.getSocketAddress()));
					}
				}
			} catch (IOException e) {
				System.err.println("discovery: " + e.getMessage());
			}
		}
	}

	static void serve(ServerSocket server, String address, String hardware) {
		while (true) {
			try (Socket socket = server.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (line.equals("HARDWARE")) {
						out.println(hardware);
					} else if (line.equals("VERSION")) {
						out.println(hardware.equals("Logo7") ? "1.70.03" : "1.81.02");
					} else if (line.startsWith("DOWNLOAD ")) {
						StringBuilder program = new StringBuilder();
						for (int i = Integer.parseInt(line.substring(9)); i > 0; i--) program.append(in.readLine()).append('\n');
						System.out.print("device " + address + " program:\n" + program);
						System.out.flush();
						out.println("OK");
					} else {
						out.println("ERROR");
					}
				}
			} catch (IOException e) {
				System.err.println("device " + address + ": " + e.getMessage());
			}
		}
	}
}
