/*
 * Reports what happens in the network in the message window.
 */
package DE.allevel.ad.net.event.network;

import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.net.event.network.device.DeviceEvent;

public class DefaultNetworkEventManager {

	/**
	 * Created eagerly when the class loads, so every caller of getInstance gets this same object.
	 */
	private static final DefaultNetworkEventManager fInstance = new DefaultNetworkEventManager();

	public static DefaultNetworkEventManager getInstance() {
		return fInstance;
	}

	public void processNetworkEvent(DeviceEvent event) {
		// Any type other than DEVICE_ADD, which with this enum is only DEVICE_REMOVE, logs the
		// removal text. The device's name fills the {0} placeholder in both texts.
		if (event.getType() == NetworkEventType.DEVICE_ADD) {
			Log.println(Language.getString("msg.network.deviceAdded", "Device {0} added to the network.", event.getDevice().getName()));
		} else {
			Log.println(Language.getString("msg.network.deviceRemoved", "Device {0} removed from the network.", event.getDevice().getName()));
		}
	}
}
