/*
 * A connection to a device: asks for its hardware and firmware version and downloads a program.
 * Requests and answers are lines of text: "HARDWARE", "VERSION", and "DOWNLOAD <lines>" followed
 * by the program's lines; the device answers each with one line, "OK" after a download.
 */
package DE.allevel.ad.logo.comm;

import java.io.IOException;

import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.hardware.Unknown;

public abstract class DataTransfer {

	/** Sends the request lines and returns the device's answer line. */
	protected abstract String request(String... lines) throws IOException;

	public abstract String getRemoteAddress();

	public abstract void closePort();

	/** The hardware the device reports, Unknown when the program does not know it. */
	public Hardware getHardware() throws IOException {
		String answer = request("HARDWARE");
		for (Hardware hardware : Hardware.getKnownHardware()) {
			if (hardware.getClass().getSimpleName().equals(answer)) return hardware;
		}
		return new Unknown();
	}

	public String getFWVersion() throws IOException {
		return request("VERSION");
	}

	/** Downloads the program; false when the device refused it. */
	public boolean download(String program) throws IOException {
		String[] lines = program.split("\n");
		String[] request = new String[lines.length + 1];
		request[0] = "DOWNLOAD " + lines.length;
		System.arraycopy(lines, 0, request, 1, lines.length);
		return "OK".equals(request(request));
	}
}
