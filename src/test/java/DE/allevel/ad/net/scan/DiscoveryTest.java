package DE.allevel.ad.net.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Discovery against the device stand-in, inside the network namespaces of stubs/netns.sh (made
 * and removed here; needs root): going online marks the present device normal, the missing one
 * unknown and adds the unknown responder; offline removes it; detect marks them the same way and
 * adds the other responder, with no round failing to bind.
 */
public class DiscoveryTest {

	static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return output;
	}

	@Test
	public void onlineAndDetectFindTheDevicesInTheNamespaces() throws Exception {
		assumeTrue("0".equals(run("id", "-u").trim()) && new File("/usr/bin/xvfb-run").exists());
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		run("bash", "stubs/netns.sh", "down");
		run("bash", "stubs/netns.sh", "up");
		Process device = new ProcessBuilder("ip", "netns", "exec", "np-dev", java, "stubs/device/DeviceStandIn.java", "10.77.0.2", "10.77.0.3").start();
		try {
			Thread.sleep(3000);
			List<String> lines = new ArrayList<String>();
			String output = run("ip", "netns", "exec", "np-app", "xvfb-run", "-a", java, "--add-exports", "java.desktop/sun.swing=ALL-UNNAMED",
					"-cp", System.getProperty("java.class.path"), OnlineDriver.class.getName());
			for (String line : output.split("\n")) {
				if (line.matches("(online|offline|detect) .*")) lines.add(line);
			}
			assertEquals(List.of("online LINK_NORMAL_STATUS LINK_UNKNOWN_STATUS [PCDevice, LogoDevice, LogoDevice, UnknownDevice]",
					"offline LINK_NULL_STATUS [PCDevice, LogoDevice, LogoDevice]",
					"detect LINK_NORMAL_STATUS LINK_UNKNOWN_STATUS [PCDevice, LogoDevice, LogoDevice, NonProjectDevice]"), lines);
			// a detect round while the receiver holds the port sends on its socket
			assertFalse(output, output.contains("BindException"));
		} finally {
			device.destroy();
			run("bash", "stubs/netns.sh", "down");
		}
	}
}
