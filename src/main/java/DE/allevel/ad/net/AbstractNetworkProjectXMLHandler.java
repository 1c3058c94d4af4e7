/*
 * Writes a network project to its XML file and reads it back: the project name, each device with
 * its class, name, addresses, position, Ethernet connections and, for a LOGO device, its diagram
 * file (saved beside the project), and the connection lines between the devices. The parts that differ between file versions are the hooks a subclass overrides.
 */
package DE.allevel.ad.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import CH.ifa.draw.figures.LineConnection;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NetworkConfiguration;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.net.persistence.DeviceNotSupportException;

/**
 * saveProject and loadProject use the same element and attribute names. The abstract hooks add the
 * version stamp and the line type on save, and the line colour on load.
 */
public abstract class AbstractNetworkProjectXMLHandler {

	/** Writes the drawing's project to the file. */
	public void saveProject(NetworkDrawing drawing, File file) throws IOException, DeviceNotSupportException {
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("networkProject");
		storeProjectVersion(root);
		root.addAttribute("name", drawing.getNetworkModel().getDrawingProperties().getProjectname());
		// Devices and lines are gathered in a first pass, so every device has an index before any
		// line refers to it. Figures of other kinds are not written.
		List<DeviceFigure> deviceFigures = new ArrayList<DeviceFigure>();
		List<FixedElbowConnectionNet> lines = new ArrayList<FixedElbowConnectionNet>();
		for (FigureEnumeration e = drawing.figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof DeviceFigure) deviceFigures.add((DeviceFigure) figure);
			else if (figure instanceof FixedElbowConnectionNet) lines.add((FixedElbowConnectionNet) figure);
		}
		for (DeviceFigure figure : deviceFigures) {
			IEthernetDevice device = figure.getEthernetDevice();
			// This stops the save before the project file is opened. Diagrams of LOGO devices
			// handled earlier in the loop have already been written by then.
			if (device instanceof UnknownDevice) throw new DeviceNotSupportException(device.getName());
			NetworkConfiguration configuration = device.getNetworkConfiguration();
			Element deviceElement = root.addElement("device");
			// The class name lets loadProject recreate the device by reflection through its
			// no-argument constructor.
			deviceElement.addAttribute("class", device.getClass().getName());
			deviceElement.addAttribute("name", device.getName());
			deviceElement.addAttribute("ip", configuration.getIPAddress());
			deviceElement.addAttribute("mask", configuration.getSubnetMask());
			deviceElement.addAttribute("gateway", configuration.getGateWay());
			deviceElement.addAttribute("mac", device.getMacAddress());
			// Only the top-left corner is stored; on load it becomes the figure's position.
			deviceElement.addAttribute("x", String.valueOf(figure.displayBox().x));
			deviceElement.addAttribute("y", String.valueOf(figure.displayBox().y));
			if (device instanceof LogoDevice && !(device instanceof SlaveDevice) && ((LogoDevice) device).isDrawingSet()) {
				// For project file "plant.xml" and device "L1" this gives "plant_L1.lsc" in the
				// same folder. Slave devices, and devices with no drawing set, get no diagram
				// attribute.
				File diagram = new File(file.getAbsoluteFile().getParentFile(), Util.stripFileExtension(file.getName()) + "_" + device.getName() + ".lsc");
				((LogoDevice) device).getDrawingView().getEditor().saveDocument(diagram);
				deviceElement.addAttribute("diagram", diagram.getName());
			}
			// The loader handles each child by its name, so the order of children does not matter.
			// Connection type and port numbers are not written here; only the hook can add them.
			for (EthernetConnection connection : configuration.getEthernetConnections()) {
				Element connectionElement = deviceElement.addElement("connection");
				connectionElement.addElement("client").setText(String.valueOf(connection.isClient()));
				connectionElement.addElement("remoteIP").setText(connection.getRemoteIP());
				// Leaving the element out for null keeps acceptedIP null after loading, since a
				// new EthernetConnection starts with null there.
				if (connection.getAcceptedIP() != null) connectionElement.addElement("acceptedIP").setText(connection.getAcceptedIP());
				connectionElement.addElement("syncInterval").setText(String.valueOf(connection.getSyncInterval()));
				connectionElement.addElement("customizedInterval").setText(String.valueOf(connection.isCustomizedInterval()));
				connectionElement.addElement("forSlave").setText(String.valueOf(connection.isForSlave()));
				connectionElement.addElement("notCreateByUser").setText(String.valueOf(connection.isNotCreateByUser()));
				// A row {"VW#10", "HR#1", "2"} is written as "VW#10;HR#1;2".
				for (String[] transfer : connection.getDataTransfers()) connectionElement.addElement("transfer").setText(String.join(";", transfer));
				storeAdditionalNonLogoConProps(connection, connectionElement);
			}
		}
		for (FixedElbowConnectionNet line : lines) {
			// A line's start figure is its client device; the cast assumes both ends are device
			// figures.
			DeviceFigure client = (DeviceFigure) line.startFigure();
			Element figureElement = root.addElement("line");
			// The indexes are positions in deviceFigures, the drawing order of devices, which
			// loadProject rebuilds in the same order.
			figureElement.addAttribute("client", String.valueOf(deviceFigures.indexOf(client)));
			figureElement.addAttribute("server", String.valueOf(deviceFigures.indexOf(line.endFigure())));
			// indexOf gives -1 when the line's connection is not in the client's list.
			figureElement.addAttribute("connection", String.valueOf(client.getEthernetDevice().getNetworkConfiguration().getEthernetConnections().indexOf(line.getClientConn())));
			figureElement.addAttribute("editable", String.valueOf(line.isEditable()));
			storeConnectionLineType(figureElement, line);
		}
		// The file is opened only after the whole document is built, so a failure before this
		// point leaves an existing file untouched.
		try (OutputStream out = new FileOutputStream(file)) {
			XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
			writer.write(document);
			writer.flush();
		}
	}

	/**
	 * Reads the project file into the model (its name) and returns the figures to insert into the
	 * drawing: the devices, then the lines. The PC's entry moves the drawing's PC figure.
	 */
	public List<Figure> loadProject(File file, NetworkDrawing drawing) throws DocumentException, ReflectiveOperationException {
		Element root = new SAXReader().read(file).getRootElement();
		drawing.getNetworkModel().getDrawingProperties().setProjectname(root.attributeValue("name"));
		List<Figure> figures = new ArrayList<Figure>();
		List<DeviceFigure> deviceFigures = new ArrayList<DeviceFigure>();
		for (Element deviceElement : root.elements("device")) {
			// A class that cannot be found, or that lacks a no-argument constructor, ends the load
			// with a ReflectiveOperationException.
			Class<?> deviceClass = Class.forName(deviceElement.attributeValue("class"));
			int x = Integer.parseInt(deviceElement.attributeValue("x"));
			int y = Integer.parseInt(deviceElement.attributeValue("y"));
			DeviceFigure figure;
			if (deviceClass == PCDevice.class) {
				// The drawing already holds its PC figure, so it is moved by the offset to the
				// saved corner rather than made again.
				figure = DeviceFigure.getPCDeviceFigure();
				figure.moveBy(x - figure.displayBox().x, y - figure.displayBox().y);
			} else {
				figure = new DeviceFigure((IEthernetDevice) deviceClass.getDeclaredConstructor().newInstance(), x, y);
				// Only new devices go into the returned list. Every device, the PC included, goes
				// into deviceFigures so that line indexes match the save.
				figures.add(figure);
			}
			deviceFigures.add(figure);
			EthernetDevice device = (EthernetDevice) figure.getEthernetDevice();
			device.setName(deviceElement.attributeValue("name"));
			device.setMacAddress(deviceElement.attributeValue("mac"));
			if (deviceElement.attributeValue("diagram") != null) {
				((LogoDevice) device).setDiagramFile(new File(file.getAbsoluteFile().getParentFile(), deviceElement.attributeValue("diagram")));
			}
			NetworkConfiguration configuration = device.getNetworkConfiguration();
			configuration.setIPAddress(deviceElement.attributeValue("ip"));
			configuration.setSubnetMask(deviceElement.attributeValue("mask"));
			configuration.setGateWay(deviceElement.attributeValue("gateway"));
			for (Element connectionElement : deviceElement.elements("connection")) {
				// Each connection starts from the defaults (S7, client, interval 500), and each
				// child element overrides one property.
				EthernetConnection connection = new EthernetConnection();
				for (Element node : connectionElement.elements()) {
					// Children are read before the connection joins the list, so connection
					// indexes follow document order, as on save.
					loadAdditionalConnectionProps(connection, node.getName(), node.getText());
				}
				configuration.getEthernetConnections().add(connection);
			}
		}
		for (Element lineElement : root.elements("line")) {
			// These indexes come from saveProject; an index out of range throws
			// IndexOutOfBoundsException.
			DeviceFigure client = deviceFigures.get(Integer.parseInt(lineElement.attributeValue("client")));
			DeviceFigure server = deviceFigures.get(Integer.parseInt(lineElement.attributeValue("server")));
			EthernetConnection connection = client.getEthernetDevice().getNetworkConfiguration().getEthernetConnections()
					.get(Integer.parseInt(lineElement.attributeValue("connection")));
			// Lines are built only after every device and its connections exist, because they
			// refer to both.
			FixedElbowConnectionNet line = new FixedElbowConnectionNet(client, server, connection);
			line.setEditable(Boolean.parseBoolean(lineElement.attributeValue("editable")));
			// The type attribute is whatever storeConnectionLineType wrote; it is null if the hook
			// wrote none.
			loadNetLineColor(line, lineElement.attributeValue("type"), line.isEditable());
			figures.add(line);
		}
		return figures;
	}

	/** Stamps the root with the file version. */
	protected abstract void storeProjectVersion(Element networkProjectRoot);

	/** Writes what a connection holds beyond the common parts; an S7 connection holds nothing more. */
	protected void storeAdditionalNonLogoConProps(EthernetConnection connection, Element connectionElement) {
	}

	/** Marks the line's element with the type of its connection. */
	protected abstract void storeConnectionLineType(Element figureElement, FixedElbowConnectionNet connectionLine);

	/** Restores one child of a connection's element. */
	protected void loadAdditionalConnectionProps(EthernetConnection ethernetConnection, String nodeName, String nodeValue) {
		// A subclass can handle its own names and pass the common ones on to this method. A name
		// matched by no branch is ignored.
		if ("client".equals(nodeName)) {
			ethernetConnection.setClient(Boolean.parseBoolean(nodeValue));
		} else if ("remoteIP".equals(nodeName)) {
			ethernetConnection.setRemoteIP(nodeValue);
		} else if ("acceptedIP".equals(nodeName)) {
			ethernetConnection.setAcceptedIP(nodeValue);
		} else if ("syncInterval".equals(nodeName)) {
			// A value that is not a number throws NumberFormatException and ends the load.
			ethernetConnection.setSyncInterval(Integer.parseInt(nodeValue));
		} else if ("customizedInterval".equals(nodeName)) {
			ethernetConnection.setCustomizedInterval(Boolean.parseBoolean(nodeValue));
		} else if ("forSlave".equals(nodeName)) {
			ethernetConnection.setForSlave(Boolean.parseBoolean(nodeValue));
		} else if ("notCreateByUser".equals(nodeName)) {
			ethernetConnection.setNotCreateByUser(Boolean.parseBoolean(nodeValue));
		} else if ("transfer".equals(nodeName)) {
			// The limit -1 keeps empty fields: "VW#10;;2" gives three fields, the middle one "".
			ethernetConnection.getDataTransfers().add(nodeValue.split(";", -1));
		}
	}

	/** Gives the line the colour of its type. */
	protected abstract void loadNetLineColor(LineConnection connectionLine, String lineType, boolean isEditable);
}
