/*
 * What a scan learned about one device on the network: addresses, type and how it was found.
 */
package DE.allevel.ad.net.scan;

/**
 * Holds one scan result and never changes after construction; every field is final and set only in
 * the constructor.
 */
public class DeviceInfo {

	public enum ScanMethod {
		/**
		 * DeviceScanner tags every reply it parses from the discovery broadcast as UDP_BROADCAST.
		 */
		UDP_BROADCAST, TCP_DATATRANSFER
	}

	private final String fIp;
	private final String fMac;
	private final String fMask;
	private final String fGateway;
	private final String fDeviceType;
	/**
	 * The device class for this info. The broadcast scan always passes LogoDevice.class.
	 */
	private final Class<?> fDeviceClass;
	private final ScanMethod fScanMethod;

	public DeviceInfo(String ip, String mac, String mask, String gateway, String deviceType, Class<?> deviceClass, ScanMethod scanMethod) {
		fIp = ip;
		fMac = mac;
		fMask = mask;
		fGateway = gateway;
		fDeviceType = deviceType;
		fDeviceClass = deviceClass;
		fScanMethod = scanMethod;
	}

	public String getIp() {
		return fIp;
	}

	public String getMac() {
		return fMac;
	}

	public String getMask() {
		return fMask;
	}

	public String getGateway() {
		return fGateway;
	}

	public String getDeviceType() {
		return fDeviceType;
	}

	/**
	 * The getter returns a raw Class, hence the warning suppression.
	 */
	@SuppressWarnings("rawtypes")
	public Class getDeviceClass() {
		return fDeviceClass;
	}

	public ScanMethod getScanMethod() {
		return fScanMethod;
	}
}
