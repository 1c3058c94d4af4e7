/*
 * Writes and reads the version-specific parts of a network project XML file. On save it stamps the
 * root with a version attribute, writes each connection's type and, for Modbus connections, its
 * local and remote ports, and tags each connection figure with a type code. On load it restores
 * those values and picks a line color from the same code. The save and load sides must agree on
 * the element names "type", "localPort" and "remotePort" and on the codes "51" and "53"; cases not
 * handled here fall through to the superclass.
 */
package DE.allevel.ad.net.persistence;

import CH.ifa.draw.figures.LineConnection;

import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.net.AbstractNetworkProjectXMLHandler;
import DE.allevel.ad.net.FixedElbowConnectionNet;

import java.awt.Color;

import org.dom4j.Element;

/**
 * 
 * This is the ProjectXMLHandler for LSC 8.1 which can store and read 8.1 xml
 * files.
 *
 */
public class LSC81ProjectXMLHandler extends AbstractNetworkProjectXMLHandler {

	protected void storeProjectVersion(Element networkProjectRoot) {
		networkProjectRoot.addAttribute("lscVersion", "ProjectV8.1");
	}

	/**
	 * Every connection gets a "type" element; S7 connections then delegate to the superclass,
	 * while Modbus connections get port elements here. A port of 0 is written as an empty element
	 * rather than "0", and getModbusPort turns an empty element back into 0 on load.
	 */
	protected void storeAdditionalNonLogoConProps(EthernetConnection connection, Element connectionElement) {
		Element typeElement = connectionElement.addElement("type");
		typeElement.setText(String.valueOf(connection.getConnectionType()));

		if (connection.isS7Connection()) {
			super.storeAdditionalNonLogoConProps(connection, connectionElement);
		} else if (connection.isModBusConnection()) {
			int localPort = connection.getLocalPortNr();
			if (localPort != 0) {
				Element localPortEle = connectionElement.addElement("localPort");
				localPortEle.setText(String.valueOf(localPort));
			} else {
				connectionElement.addElement("localPort");
			}

			int remotePort = connection.getRemotePortNr();
			if (remotePort != 0) {
				Element remotePortEle = connectionElement.addElement("remotePort");
				remotePortEle.setText(String.valueOf(remotePort));
			} else {
				connectionElement.addElement("remotePort");
			}
		}

	}
	
	/**
	 * Figures whose client connection is neither S7 nor Modbus get no type attribute, so
	 * loadNetLineColor later leaves their color unchanged.
	 */
	protected void storeConnectionLineType(Element figureElement, FixedElbowConnectionNet connectionLine) {
		if (connectionLine.getClientConn().isS7Connection()) {
			figureElement.addAttribute("type", "51");
		} else if (connectionLine.getClientConn().isModBusConnection()) {
			figureElement.addAttribute("type", "53");
		}
	}

	/**
	 * Called once per child node name; any name other than the three handled here goes to the
	 * superclass. A "type" value that is empty or not numeric throws NumberFormatException.
	 */
	protected void loadAdditionalConnectionProps(EthernetConnection ethernetConnection, String nodeName, String nodeValue) {
		if ("type".equals(nodeName)) {
			ethernetConnection.setConnectionType(Integer.valueOf(nodeValue));
		} else if ("localPort".equals(nodeName)) {
			int localPort = getModbusPort(nodeValue);
			ethernetConnection.setLocalPortNr(localPort);
		} else if ("remotePort".equals(nodeName)) {
			int remotePort = getModbusPort(nodeValue);
			ethernetConnection.setRemotePortNr(remotePort);
		} else {
			super.loadAdditionalConnectionProps(ethernetConnection, nodeName, nodeValue);
		}

	}

	/**
	 * Null or empty text yields 0, which matches the empty elements written for a zero port; for
	 * example "" gives 0 and "502" gives 502.
	 */
	private int getModbusPort(String nodeValue) {
		int port = 0;
		if ((nodeValue != null) && !"".equals(nodeValue)) {
			port = Integer.valueOf(nodeValue);
		}
		return port;
	}

	/**
	 * Lines that are not editable are always gray, whatever their type; type strings other than
	 * "51" and "53" leave the color as it is.
	 */
	protected void loadNetLineColor(LineConnection connectionLine, String lineType, boolean isEditable) {
		if ("51".equals(lineType)) {
			connectionLine
					.setFrameColor(isEditable ? FixedElbowConnectionNet.DEFAULT_COLOR : Color.GRAY);
		} else if ("53".equals(lineType)) {
			connectionLine
					.setFrameColor(isEditable ? FixedElbowConnectionNet.MODBUS_DEFAULT_COLOR : Color.GRAY);
		}
	}

}
