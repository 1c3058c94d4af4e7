/*
 * One item of a block parameter: its name and value. A message text line may show an item of
 * another block instead; that item is its reference.
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ParameterItem implements Serializable {

	private final BlockParameter fParameter;
	private final String fName;
	private String fValue;
	private ParameterItem fReference;

	public ParameterItem(BlockParameter parameter, String name, String value) {
		fParameter = parameter;
		fName = name;
		fValue = value;
	}

	public BlockParameter getParameter() {
		return fParameter;
	}

	public String getValue() {
		return fValue;
	}

	public void setValue(String value) {
		fValue = value;
	}

	/** The item of another block that this one shows, or null. */
	public ParameterItem getReference() {
		return fReference;
	}

	public void setReference(ParameterItem reference) {
		fReference = reference;
	}

	public String toString() {
		return fName;
	}
}
