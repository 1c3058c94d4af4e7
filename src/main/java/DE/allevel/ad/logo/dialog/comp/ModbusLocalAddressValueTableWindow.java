/*
 * Shows, for one local address type, each address beside the block parameters mapped onto it, and
 * tints the range that the parent table cell refers to. initAddressTable takes the type from the
 * parent cell text before the first '#', picks a wiring diagram, and asks a type-specific handler
 * for rows of Address and AddressMapping values. ModbusTableModel reports those classes per
 * column, so JTable sends each column to its renderer. Both renderers share the background and
 * tint logic of AbstractCellRender, and the mapping renderer spreads the parameters across
 * non-overlapping columns with top, middle and bottom marks.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.app.plaf.LogoTableUI;
import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.net.model.device.LogoDevice;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import sun.swing.DefaultLookup;

/**
 * 显示本地地址和与之匹配的逻辑块以及参数
 *
 */
public class ModbusLocalAddressValueTableWindow extends AbstractLocalAddressValueTableWindow {
	
	/**
	 * Set in initAddressTable. getAddressTableData and the mapping renderer's column model both
	 * read it.
	 */
	private WiringDiagram wiringDiagram;
	
	/**
	 * Holds only the part of the cell text before the first '#', so "VW#..." gives "VW". Renderers
	 * use it to look up the table's start address.
	 */
	private String addressType;
	
	
	public ModbusLocalAddressValueTableWindow(AbstractDataTransferTable parentTable, LogoDevice device,WiringDiagram currentWiringDiagram,int currentAddress,int currentLength,int addressRow,int addressColumn){
		super(parentTable, device, currentWiringDiagram, currentAddress, currentLength, addressRow, addressColumn);
	}
	
	protected void initAddressTable(String[] columnNames){
		String address=(String)parentTable.getValueAt(addressRow,addressColumn);
		String[] addressValues=address.split("#");
		addressType=addressValues[0];
		wiringDiagram = (currentDevice!=null?currentDevice.getWiringDiagram():currentWiringDiagram);
		
		Object[][] tableData=getAddressTableData();
		
		DefaultTableModel dataTableModel = new ModbusTableModel(tableData, columnNames);
		addressValueTable.setModel(dataTableModel);
		addressValueTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		addressValueTable.getColumnModel().getColumn(1).setPreferredWidth(mappingColumnWidth);
		addressValueTable.setDefaultRenderer(Address.class, new AddressCellRender());
		addressValueTable.setDefaultRenderer(AddressMapping.class, new AddressMappingCellRender());
	}
	
	/**
	 * 获取Table显示的数据，数据的第一列是Address类型的也就是对应的逻辑模块的参数的地址，第二列是AddressMapping类型，包含了对应该地址的所有参数映射的信息，依据不同的地址，参数可能有多个，每个映射在table的一个单元格显示为一行。
	 */
	protected Object[][] getAddressTableData(){
		// addressType has already been stripped, so splitting again leaves it unchanged. "V" takes
		// the bit handler, "VW" takes the word handler, and every other type (M, Q, I, AI, AQ, AM)
		// goes to the IQM handler along with the type.
		String[] addressValues=addressType.split("#");
		addressType=addressValues[0];
		AddressMappingHandler handler=null;
		if("V".equals(addressType))
			handler=new VBitAddressMappingHandler(wiringDiagram);
		else if("VW".equals(addressType)){
			handler=new VWAddressMappingHandler(wiringDiagram);
			// This 38-pixel default is overridden row by row once the mapping renderer sets each
			// row's height.
			addressValueTable.setRowHeight(38);
		}else{
			handler=new IQMAddressMappingHandler(wiringDiagram, addressType);
		}
		return handler.initAddressMapping();
	}
	
	private class ModbusTableModel extends DefaultTableModel{
		public ModbusTableModel(Object[][] data, Object[] columnNames){
			super(data,columnNames);
		}
		/**
		 * These classes make the setDefaultRenderer calls keyed on Address and AddressMapping
		 * apply to columns 0 and 1.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if(columnIndex==0)
				return Address.class;
			if(columnIndex==1)
				return AddressMapping.class;
			return super.getColumnClass(columnIndex);
		}
	}
	
	private abstract class AbstractCellRender extends JPanel implements TableCellRenderer{
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// One panel instance renders every cell, so its old children are removed before the
			// new ones are added.
			removeAll();
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			Color bg = null;
	        // A cell under an active drop location, as long as it is not an insert position, is
	        // painted as selected using the drop background.
	        if ((table.getDropLocation() != null) &&
	                (!table.getDropLocation().isInsertRow()) &&
	                (!table.getDropLocation().isInsertColumn()) &&
	                (table.getDropLocation().getRow() == row) &&
	                (table.getDropLocation().getColumn() == column)) {
	            bg = DefaultLookup.getColor(this, ui,
			            "Table.dropCellBackground");
	            isSelected = true;
	        }
	
	        if (isSelected) {
	            setBackground((bg == null) ? table.getSelectionBackground() : bg);
	        } else {
	             setBackground(LogoTableUI.TABLE_BACKGROUND);
	        }
	        // The row index is shifted by the type's start address before comparing with the
	        // edited range. With start 0, addressValue 10 and addressLength 4, rows 10 to 13 are
	        // tinted, but only while they are not selected.
	        int actualRow=(row+((ModbusDataTransferTable)parentTable).getStartAddress(addressType));
	        boolean interestingRow=(actualRow>= addressValue&& actualRow<addressValue+addressLength);
	        if(interestingRow && !isSelected){
	        	float r = 196.f / 255f;
	        	float g = 206.f / 255f;
	        	float b = 233.f / 255f;
	        	float alpha = 0.6f;
	        	setBackground(new Color(r, g, b, alpha));
	        }
	        
	        // A fixed 10-pixel left margin comes before the cell content.
	        add(Box.createRigidArea(new Dimension(10, 0)));
			add(getRenderComponent(table, value, isSelected, hasFocus, row, column));
			return this;
		}
		/**
		 * 这是一个抽象方法，子类来实现产生需要在该单元格显示的组件
		 */
		public abstract JComponent getRenderComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column);
	}
	
	private class AddressCellRender extends AbstractCellRender{
		/**
		 * A single label is reused for every cell in the column. Values that are not an Address
		 * show as empty text.
		 */
		JLabel render=new JLabel("");
		@Override
		public JComponent getRenderComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			if(value instanceof Address){
				render.setText(((Address)value).getAddress());
			}else{
				render.setText("");
			}
			return render;
		}
	}
	
	private class AddressMappingCellRender extends AbstractCellRender{
		MappingColumnModel mappingColumnModel=new MappingColumnModel();
		
		private class MappingColumnModel{
			/**
			 * Each column holds parameter infos whose ranges never overlap, so a byte covered by
			 * several parameters shows one mark per column.
			 */
			List<MappingColumn> cols=new ArrayList<MappingColumn>();
			MappingColumnModel(){
				Vector<Param2VMInfo> sortedInfo=sortBlockVMMappingInfo();
				initCols(sortedInfo);
			}
			private void initCols(Vector<Param2VMInfo> mappingInfos){
				// First-fit packing over infos sorted by address. With (address 0, length 2), (1,
				// 1) and (2, 1), the second info overlaps the first and opens column 1, while the
				// third fits back into column 0.
				for(Param2VMInfo info:mappingInfos){
					boolean isSuitable=false;
					for(MappingColumn col:cols){
						if(col.isSuitable(info)){
							col.infos.add(info);
							isSuitable=true;
							break;
						}
					}
					if(!isSuitable){
						MappingColumn col=new MappingColumn();
						col.infos.add(info);
						cols.add(col);
					}
				}
			}
			/**
			 * Insertion sort by ascending address. A new info goes before the first entry with a
			 * larger address, otherwise at the end, so infos with equal addresses keep their
			 * original order.
			 */
			private Vector<Param2VMInfo> sortBlockVMMappingInfo(){
				Vector<Param2VMInfo> paramInfo=wiringDiagram.getBlockVMMappingInfo().getMappingInfo();
				Vector<Param2VMInfo> sortedInfos=new Vector<Param2VMInfo>();
				for(int i=0;i<paramInfo.size();i++){
					Param2VMInfo newInfo=paramInfo.get(i);
					int index=0;
					/*
					 * 按地址升序插入新的参数信息
					 */
					for(int j=0;j<sortedInfos.size();j++){
						Param2VMInfo info=sortedInfos.get(j);
						if(newInfo.address<info.address){
							index = j;
							break;
						}else
							index = sortedInfos.size();
					}
					sortedInfos.add(index, paramInfo.get(i));
				}
				return sortedInfos;
			}
		}
		/**
		 * 不重叠的Info组成一列
		 *
		 */
		private class MappingColumn{
			List<Param2VMInfo> infos=new ArrayList<Param2VMInfo>();
			private boolean isSuitable(Param2VMInfo info){
				for(Param2VMInfo vmInfo:infos){
					if(intersects(vmInfo, info))
						return false;
				}
				return true;
			}
			/**
			 * Ranges are inclusive at address+length-1: (4, 2) covers 4 and 5, so it intersects
			 * (5, 1) but not (6, 1).
			 */
			private boolean intersects(Param2VMInfo info1, Param2VMInfo info2){
				if(info1.address<info2.address){
					return info1.address+info1.length-1>=info2.address;
				}
				return info2.address+info2.length-1>=info1.address;
			}
		}
		
		/**
		 * Any position other than TOP, BOTTOM or MIDDLE, including null, gets the empty mark.
		 */
		private ImageIcon getMarkIcon(Position pos){
			ImageIcon icon=null;
			if(pos==Position.TOP){
				icon=Global.getIcon("vmTopMark.png");
			}else if(pos==Position.BOTTOM){
				icon=Global.getIcon("vmBottomMark.png");
			}else if(pos==Position.MIDDLE){
				icon=Global.getIcon("vmMiddleMark.png");
			}else{
				icon=Global.getIcon("vmEmptyMark.png");
			}
			return icon;
		}
		
		@Override
		public JComponent getRenderComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			AddressMapping mapping=(AddressMapping)value;
			JPanel mappingPanel=new JPanel();
			int[] bytes=mapping.getByteAddress();
			// One grid row for each byte address in the mapping.
			mappingPanel.setLayout(new GridLayout(bytes.length,1));
			for(int i=0;i<bytes.length;i++){
				JPanel panel=new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
				List<Param2VMInfo> infos=mapping.getInfoList(bytes[i]);
				String mappingString="";
				panel.add(Box.createRigidArea(new Dimension(5, 0)));
				for(MappingColumn col:mappingColumnModel.cols){
					JLabel markLabel=new JLabel();
					// Each column starts with the empty mark, so marks stay aligned across bytes
					// that have no parameter in that column.
					markLabel.setIcon(Global.getIcon("vmEmptyMark.png"));
					for(Param2VMInfo info:infos){
						if(col.infos.contains(info)){
							// Every matching parameter adds its block number and parameter text,
							// ending in ";\t", to the text shown after the marks.
							mappingString+=info.paramItem.getParameter().getBlock().getNumberString()+"."+info.paramItem.toString()+";\t";
							Position pos = mapping.getPosition(info, bytes[i]);
							markLabel.setIcon(getMarkIcon(pos));
						}
					}
					panel.add(markLabel);
					panel.add(Box.createRigidArea(new Dimension(3, 0)));
				}
				panel.add(Box.createRigidArea(new Dimension(12, 0)));
				panel.add(new JLabel(mappingString));
				// The background is copied from the enclosing renderer, so selection and range
				// tint show through.
				panel.setBackground(getBackground());	
				mappingPanel.add(panel);
			}
			
			if(bytes.length>0){
				// The row is 19 pixels high per byte, and at least 19. Because this runs while
				// painting, it replaces any height set earlier.
				table.setRowHeight(row,19*bytes.length);
			}else{
				table.setRowHeight(row,19);
			}
			mappingPanel.setBackground(getBackground());
			return mappingPanel;
		}
	}

}
