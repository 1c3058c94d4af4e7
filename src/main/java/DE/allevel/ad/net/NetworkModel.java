/*
 * The network project's content: its devices, its project file and name.
 */
package DE.allevel.ad.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.model.device.IEthernetDevice;

public class NetworkModel {

	/** The most devices a project can hold. */
	public static final int MAX_DEVICES = 32;

	/** The properties of the drawing stored with the project. */
	public static class DrawingProperties {

		private String fProjectname;

		public String getProjectname() {
			return fProjectname;
		}

		public void setProjectname(String name) {
			fProjectname = name;
		}
	}

	private final List<IEthernetDevice> fDevices = new ArrayList<IEthernetDevice>();
	private final DrawingProperties fDrawingProperties = new DrawingProperties();
	private final List<ModelFileListener> fModelFileListeners = new ArrayList<ModelFileListener>();
	private File fProjectFile;

	public NetworkModel(File projectFile) {
		fProjectFile = projectFile;
		fDrawingProperties.setProjectname(Util.stripFileExtension(projectFile.getName()));
	}

	public List<IEthernetDevice> getDevices() {
		return fDevices;
	}

	/** The devices that count as the project's: not the PC and not those merely found online. */
	public List<IEthernetDevice> getInProjectDeviceList() {
		List<IEthernetDevice> list = new ArrayList<IEthernetDevice>();
		for (IEthernetDevice device : fDevices) {
			if (NetworkProject.getInstance().isProjectDevice(device)) list.add(device);
		}
		return list;
	}

	public DrawingProperties getDrawingProperties() {
		return fDrawingProperties;
	}

	public File getProjectFile() {
		return fProjectFile;
	}

	public void setProjectFile(File file) {
		fProjectFile = file;
		for (ModelFileListener listener : fModelFileListeners) listener.modelFileChanged(file);
	}

	/** Gives the project a new name; its file keeps its folder and extension. */
	public void renameProject(String newName) {
		fDrawingProperties.setProjectname(newName);
		setProjectFile(new File(fProjectFile.getParentFile(), newName + Util.getFileExtension(fProjectFile.getName())));
	}

	public void addModelFileListener(ModelFileListener listener) {
		fModelFileListeners.add(listener);
	}
}
