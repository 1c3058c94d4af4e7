/*
 * The function-block diagram of one controller: the hardware it is made for, its blocks, the
 * numbers of cut blocks that stay reserved, and its variable memory mapping.
 */
package DE.allevel.ad.logo.model;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;

public class WiringDiagram {

	private Hardware fHardware;
	private final Vector<Block> fBlocks = new Vector<Block>();
	private final Set<Integer> fReserved = new HashSet<Integer>();
	private final BlockVMMappingInfo fMappingInfo = new BlockVMMappingInfo();
	/** Message text lines removed with the block they show, at their places, until it comes back. */
	private final Map<ParameterItem, Integer> fRemovedLines = new LinkedHashMap<ParameterItem, Integer>();

	public WiringDiagram(Hardware hardware) {
		fHardware = hardware;
	}

	public Hardware getHardware() {
		return fHardware;
	}

	public void setHardware(Hardware hardware) {
		fHardware = hardware;
	}

	public Vector<Block> getBlocks() {
		return fBlocks;
	}

	/** Adds the block, and the message text lines that showed its items before it was removed. */
	public void addBlock(Block block) {
		fBlocks.add(block);
		for (Iterator<Map.Entry<ParameterItem, Integer>> i = fRemovedLines.entrySet().iterator(); i.hasNext();) {
			Map.Entry<ParameterItem, Integer> line = i.next();
			if (line.getKey().getReference().getParameter().getBlock() != block) continue;
			List<ParameterItem> items = line.getKey().getParameter().getItems();
			// Lines before it that are still away don't count.
			int place = line.getValue();
			for (Map.Entry<ParameterItem, Integer> other : fRemovedLines.entrySet()) {
				if (other.getKey().getParameter() == line.getKey().getParameter() && other.getValue() < line.getValue()) place--;
			}
			items.add(Math.min(place, items.size()), line.getKey());
			i.remove();
		}
	}

	/** Removes the block and its variable memory infos, which it returns. */
	public Vector<Param2VMInfo> removeBlock(Block block) {
		fBlocks.remove(block);
		return fMappingInfo.removeVmInfos(block);
	}

	public BlockVMMappingInfo getBlockVMMappingInfo() {
		return fMappingInfo;
	}

	/** Keeps the numbers of the cut blocks from being given to other blocks. */
	public void reserveBlock(Block[] blocks) {
		for (Block block : blocks) fReserved.add(block.getNumber());
	}

	/** Frees the numbers of the blocks that are still reserved. */
	public void releaseBlock(Block[] blocks) {
		for (Block block : blocks) fReserved.remove(block.getNumber());
	}

	/** The blocks of the diagram and the reserved ones: what the hardware must have room for. */
	public int getUsedBlockCount() {
		return fBlocks.size() + fReserved.size();
	}

	/** Message text lines that show an item of a block no longer in the diagram are removed. */
	public void verifyMessageLineParameterReferences() {
		for (Block block : fBlocks) {
			if (block.getParameter() == null) continue;
			List<ParameterItem> items = block.getParameter().getItems();
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).getReference() != null && !fBlocks.contains(items.get(i).getReference().getParameter().getBlock())) fRemovedLines.put(items.remove(i), i);
			}
		}
	}
}
