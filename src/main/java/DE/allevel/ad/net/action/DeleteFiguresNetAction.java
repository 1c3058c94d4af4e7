/*
 * Deletes the current selection from a network diagram as one composite undoable step.
 * prepareAction filters the view's selection through prepareSelection, which drops connections and
 * device figures that must stay. It then maps the remaining figures to their distinct top-level
 * constraints and queues one DeleteFigureNetAction child per constraint. doIt asks for
 * confirmation unless the selection holds only read-only connections and non-project or unknown
 * devices, clears the view selection and lets the composite run the children. prepareAction must
 * run before doIt, because doIt reads the selectedFigures it fills.
 */
package DE.allevel.ad.net.action;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import DE.allevel.ad.logo.app.ApplicationUtil;
import DE.allevel.ad.logo.app.action.CompositeUndoableAction;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionBus;
import DE.allevel.ad.net.FixedElbowConnectionNet;
import DE.allevel.ad.net.NetworkDrawing;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NonProjectDeviceFigure;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.NonProjectDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
* This class will delete the selection on Network Diagram
*/
public class DeleteFiguresNetAction extends CompositeUndoableAction
{
	private static final long serialVersionUID = -7246562965298386738L;

	/**
	 * Filtered selection stored by prepareAction and read by needShowConfirmDialog during doIt;
	 * null until prepareAction has run.
	 */
	protected Vector selectedFigures;

	public DeleteFiguresNetAction() 
	{
		putValue( Action.NAME, "DeleteDevice" );
		putValue( "textKey", "palette.project.device.delete" );
		putValue( Action.SMALL_ICON, Global.getIcon("Delete.png"));
		putValue( Action.SHORT_DESCRIPTION, Language.getString( 
				"netView.action.delete", "Delete" ) );
	}
	
	@Override
	public boolean prepareAction()
	{
		// Children from an earlier run are dropped so that a repeated invocation does not queue
		// the same deletions twice.
		children.removeAllElements();
		
		DrawingView view = ( (NetworkDrawingEditor)getOwner()).view();
		NetworkDrawing drawing = (NetworkDrawing)view.drawing();
		
		selectedFigures = prepareSelection( view.selection() );

		// Several selected figures may share one top-level constraint; the returned list holds
		// each only once, so every child deletes a distinct constraint.
		List constraintsToDelete = getConstraintsToDelete( selectedFigures , drawing );
		Iterator i = constraintsToDelete.iterator();
		
		while( i.hasNext() )
		{		
			DeleteFigureNetAction deleteFigureNetAction = new DeleteFigureNetAction();
			// Each child gets this action's owner so it works on the same editor.
			deleteFigureNetAction.setOwner( getOwner() );
			deleteFigureNetAction.setConstraint( (FigureConstraint)i.next() );
			children.add( deleteFigureNetAction );
		}
		
		// Always true, even for an empty selection; the composite then simply holds no children.
		return true;
	}
	
	/**
	 * Removes the figures that must not be deleted from the selection.
	 * @param originalSelection List of Figures to be selected
	 * @return List of figures that can be deleted
	 */
	@Override
	public Vector prepareSelection( Vector originalSelection )
	{
		
		// Removals go to a clone, so the enumeration over the original vector is not disturbed and
		// the view's own selection vector keeps its contents.
		Vector modifiedSelection = (Vector)originalSelection.clone();

		Enumeration e = originalSelection.elements();
		Figure figure = null;
		while( e.hasMoreElements() )
		{
			figure = (Figure)e.nextElement();
			if( figure instanceof FixedElbowConnectionNet
					&& !((FixedElbowConnectionNet)figure).isEditable() ) 
			{
				modifiedSelection.remove( figure );
			}
			if( figure instanceof DeviceFigure && ((DeviceFigure)figure).getEthernetDevice() instanceof PCDevice )
			{
				modifiedSelection.remove( figure );
			}
			if( figure instanceof FixedElbowConnectionBus )
			{
				IEthernetDevice device = ((FixedElbowConnectionBus)figure).getEthernetPortFigure().getDevice();
				if( device instanceof UnknownDevice )
				{
					modifiedSelection.remove( figure );
				}
			}
			// A non-project device stays if any of its Ethernet connections is flagged as not
			// created by the user; one such connection is enough, hence the break.
			if( figure instanceof NonProjectDeviceFigure )
			{
				NonProjectDevice device = (NonProjectDevice)((NonProjectDeviceFigure)figure).getEthernetDevice();
				Iterator iter = device.getNetworkConfiguration().getEthernetConnections().iterator();
				while (iter.hasNext()) {
					EthernetConnection ethCon = (EthernetConnection)iter.next();
					if (ethCon.isNotCreateByUser()) {
						modifiedSelection.remove( figure );
						break;
					}
				}
			}
		}

		return( modifiedSelection );
	}
	
	/**
	 * Returns true at the first figure that would be a real loss: an editable net connection, a
	 * device figure whose device is neither NonProjectDevice nor UnknownDevice, or any other
	 * figure type. Example: one UnknownDevice figure plus one read-only net connection returns
	 * false, as does an empty selection, so no dialog appears.
	 */
	private boolean needShowConfirmDialog()
	{
		for( Object obj : this.selectedFigures )
		{
			if( obj instanceof FixedElbowConnectionNet )
			{
				FixedElbowConnectionNet conn = (FixedElbowConnectionNet)obj;
				if( conn.isEditable() ) 
				{
					return true;
				}
			}
			else
			{
				if( obj instanceof DeviceFigure )
				{
					DeviceFigure deviceFigure = (DeviceFigure)obj;
					if( !( deviceFigure.getEthernetDevice() instanceof NonProjectDevice )
							&& !( deviceFigure.getEthernetDevice() instanceof UnknownDevice ) )
					{
						return true;
					}
				}
				else
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public boolean doIt()
	{
		if( this.needShowConfirmDialog() )
		{
			String confirmMessage =  Language.getString("msg.deleteSelection",
					"Do you really want to delete your selection?");
			int answer = JOptionPane.showConfirmDialog( null, confirmMessage, ApplicationUtil.getName(),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE );
			// Any answer other than Yes, including closing the dialog, cancels before the
			// selection or the drawing is touched.
			if (answer != JOptionPane.YES_OPTION) 
			{
				return false;
			}
		}
		NetworkDrawingEditor networkDrawingEditor = (NetworkDrawingEditor)getOwner();
		// The selection is cleared before the children run, so the figures about to be deleted are
		// not left selected.
		networkDrawingEditor.view().clearSelection();
		if (super.doIt() == false)
		{
			return false;
		}
		return true;
	}

	/**
	 * This method will return the list of constraints that needs to be deleted.
	 * @param selectedFigures Figures that were selected to be deleted
	 * @param drawing The drawing that the figures belong to
	 * @return List of FigureConstraint that needs to be deleted
	 */
	public List getConstraintsToDelete(Vector selectedFigures, Drawing drawing) 
	{
		List constraints = new ArrayList( 30 );
		Iterator i = selectedFigures.iterator();
		FigureConstraint fc = null;
		while( i.hasNext() )
		{
			// Duplicates are skipped with a linear contains check, so the list keeps first-seen
			// order; two figures under one top-level constraint give a single entry.
			fc = ((Figure)i.next()).getConstraint().
				getTopLevelConstraint();
			if( !constraints.contains( fc ) ) 
			{
				constraints.add( fc );
			}
		}
		return constraints;
	}

	@Override
	public DeleteFiguresNetAction clone()
	{
		DeleteFiguresNetAction action = (DeleteFiguresNetAction)super.clone();
		action.selectedFigures = new Vector();
		return action;
	}
				
}
