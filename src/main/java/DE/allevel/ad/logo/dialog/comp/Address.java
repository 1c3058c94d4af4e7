/*
 * A local address as the value table shows it, e.g. VW10.
 */
package DE.allevel.ad.logo.dialog.comp;

public class Address {

	private final String fAddress;

	public Address(String address) {
		fAddress = address;
	}

	public String getAddress() {
		return fAddress;
	}
}
