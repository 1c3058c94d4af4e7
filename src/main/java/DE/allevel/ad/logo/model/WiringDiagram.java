/*
 * The function-block diagram of one controller: the hardware it is made for, its blocks, the
 * numbers of cut blocks that stay reserved, and its variable memory mapping.
 */
package DE.allevel.ad.logo.model;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;

public class WiringDiagram {

	private Hardware fHardware;
	private final Vector<Block> fBlocks = new Vector<Block>();
	private final Set<Integer> fReserved = new HashSet<Integer>();
	private final BlockVMMappingInfo fMappingInfo = new BlockVMMappingInfo();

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

	public void addBlock(Block block) {
		fBlocks.add(block);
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

	/** Frees the numbers of reserved blocks; a block that is not reserved is an error. */
	public void releaseBlock(Block[] blocks) {
		for (Block block : blocks) {
			if (!fReserved.remove(block.getNumber())) throw new IllegalStateException(block.getNumberString() + " is not reserved");
		}
	}

	/** The blocks of the diagram and the reserved ones: what the hardware must have room for. */
	public int getUsedBlockCount() {
		return fBlocks.size() + fReserved.size();
	}

	/** Message text lines that show an item of a block no longer in the diagram are removed. */
	public void verifyMessageLineParameterReferences() {
		for (Block block : fBlocks) {
			if (block.getParameter() == null) continue;
			block.getParameter().getItems().removeIf(item -> item.getReference() != null && !fBlocks.contains(item.getReference().getParameter().getBlock()));
		}
	}
}
