/*
 * A data transfer over a TCP connection to the device.
 */
package DE.allevel.ad.logo.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TcpSocketDataTransfer extends DataTransfer {

	/** The port the devices listen on; -1 asks for it. */
	public static final int DEFAULT_PORT = 10005;
	private static final int CONNECT_TIMEOUT = 3000;

	private final Socket fSocket;
	private final BufferedReader fIn;
	private final PrintWriter fOut;

	private TcpSocketDataTransfer(Socket socket) throws IOException {
		fSocket = socket;
		fIn = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		fOut = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
	}

	/** Opens the connection to the device at the address and port (-1: DEFAULT_PORT); the flags are not used by this transfer. */
	public static DataTransfer openConnection(String ipAddress, int port, boolean exclusive, boolean keepAlive, boolean[] state) throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(ipAddress, port == -1 ? DEFAULT_PORT : port), CONNECT_TIMEOUT);
		socket.setSoTimeout(CONNECT_TIMEOUT);
		return new TcpSocketDataTransfer(socket);
	}

	protected synchronized String request(String... lines) throws IOException {
		for (String line : lines) fOut.println(line);
		String answer = fIn.readLine();
		if (answer == null) throw new IOException("connection closed by " + getRemoteAddress());
		return answer;
	}

	public String getRemoteAddress() {
		return fSocket.getInetAddress().getHostAddress();
	}

	public void closePort() {
		try {
			fSocket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
