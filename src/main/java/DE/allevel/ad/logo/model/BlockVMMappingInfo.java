/*
 * Which block parameter items lie where in the variable memory of the diagram.
 */
package DE.allevel.ad.logo.model;

import java.util.Vector;

import DE.allevel.ad.pdraw.action.DeleteFigureAction;

public class BlockVMMappingInfo {

	/** A parameter item at the variable memory bytes address..address+length-1. */
	public static class Param2VMInfo {
		public int address;
		public int length;
		public ParameterItem paramItem;

		public Param2VMInfo(int address, int length, ParameterItem paramItem) {
			this.address = address;
			this.length = length;
			this.paramItem = paramItem;
		}
	}

	private final Vector<Param2VMInfo> fMappingInfo = new Vector<Param2VMInfo>();

	public Vector<Param2VMInfo> getMappingInfo() {
		return fMappingInfo;
	}

	/** Removes the infos of the block's items and returns them. */
	public Vector<Param2VMInfo> removeVmInfos(Block block) {
		Vector<Param2VMInfo> removed = new Vector<Param2VMInfo>();
		for (Param2VMInfo info : fMappingInfo) {
			if (info.paramItem.getParameter().getBlock() == block) removed.add(info);
		}
		fMappingInfo.removeAll(removed);
		return removed;
	}

	/** Puts back the infos that the undone delete actions among the actions removed. */
	@SuppressWarnings("rawtypes")
	public void undoDeleteVmInfos(Vector actions) {
		for (Object action : actions) {
			if (action instanceof DeleteFigureAction) fMappingInfo.addAll(((DeleteFigureAction) action).getDeletedVmInfos());
		}
	}
}
