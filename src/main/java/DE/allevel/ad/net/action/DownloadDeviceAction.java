/*
 * Downloads the diagram of one LogoDevice to the device through the editor of its drawing view.
 * setLogoDevice must come first, because prepareAction refuses a null or UnknownDevice target.
 * setDataTransfer may supply a connection; otherwise doIt opens a "Socket" transfer from the
 * device's IP and mask addresses.
 */
package DE.allevel.ad.net.action;

import DE.allevel.ad.logo.app.Editor;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.comm.DataTransferManager;
import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.pdraw.app.LogoComfort;

import javax.swing.Action;

public class DownloadDeviceAction extends LogoAction
{
	private LogoDevice fDownloadDevice = null;
	private DataTransfer fDt = null;

	public DownloadDeviceAction()
	{
		putValue( Action.NAME, "DownloadDevice" );
		putValue( "textKey", "palette.project.device.download" );
	}

	@Override
	public boolean doIt()
	{
        // The diagram is loaded on demand so that getDrawingView has a view and an editor.
        if (fDownloadDevice.isDrawingSet() == false) {
        	fDownloadDevice.loadDiagram(false);
        }
        View view = fDownloadDevice.getDrawingView();
        Editor editor = view.getEditor();
        try {
        	if (fDt == null) {
        		fDt = DataTransferManager.getDataTransfer(this.fDownloadDevice.getIpAddress(),
        				this.fDownloadDevice.getSubnetMask(),
        				"Socket");
        	}
			((LogoComfort)editor).download(fDt);
		} catch (ExceptionAlreadyHandledException e) {
			// An exception already reported ends the action with false; the finally block still
			// closes the port.
			return false;
		} finally {
			// The transfer is closed and dropped after every attempt, so a connection given
			// through setDataTransfer serves one download only.
			if (fDt != null) {
				fDt.closePort();
				fDt = null;
			}
		}
        // With the device cleared, prepareAction returns false until setLogoDevice is called
        // again.
        fDownloadDevice = null;
        fDt = null;
		return true;
	}

	public void setLogoDevice(LogoDevice dev) 
	{
		this.fDownloadDevice = dev;
	}
	
	public void setDataTransfer(DataTransfer dt)
	{
		this.fDt = dt;
	}
	
	@Override
	public boolean prepareAction() 
	{
		return (this.fDownloadDevice != null) && !(this.fDownloadDevice instanceof UnknownDevice);
	}
	
	@Override
	public boolean destroysUndo()
	{
		return false;
	}
}
