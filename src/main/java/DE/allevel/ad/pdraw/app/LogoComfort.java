/*
 * The function-block diagram editor of one diagram: its drawing and view, its tool and its status
 * line, which shows the diagram's hardware. A new diagram is made for the newest hardware.
 */
package DE.allevel.ad.pdraw.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.IOException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import CH.ifa.draw.framework.DrawingView;
import DE.allevel.ad.logo.app.AbstractLogoDrawingEditor;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.ApplicationSurface;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;
import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.ProgressListener;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

public class LogoComfort extends AbstractLogoDrawingEditor {

	public LogoComfort() {
		open();
	}

	protected LogoDrawingView createDrawingView() {
		return new LogoDrawingView(this, getDrawingViewSize().width, getDrawingViewSize().height);
	}

	protected LogoDrawing createDrawing() {
		return new LogoDrawing(new WiringDiagram(new Logo8Update1()));
	}

	public void initDrawing() {
		fDrawing = createDrawing();
		fView.setDrawing(fDrawing);
		fDrawing.addObserver(fView);
		((LogoComfortStatusLine) fStatusLine).setHardware(drawing().getWiringDiagram().getHardware());
	}

	protected void open() {
		fStatusLine = new LogoComfortStatusLine();
	}

	public void selectionChanged(DrawingView view) {
	}

	public void init(Application application) {
		fApplication = application;
	}

	public void activate(ApplicationSurface applicationWindow) {
		fActivated = true;
		fApplicationWindow = applicationWindow;
	}

	public View newDocument() {
		fView = createDrawingView();
		initDrawing();
		return view();
	}

	/** A view of the diagram file; a file that cannot be read gives an empty diagram of that name. */
	public View loadDocument(File file, ProgressListener progressListener) {
		newDocument();
		drawing().setFile(file);
		if (file.exists()) {
			try {
				String name = new SAXReader().read(file).getRootElement().attributeValue("hardware");
				for (Hardware hardware : Hardware.getKnownHardware()) {
					if (hardware.getClass().getSimpleName().equals(name)) drawing().getWiringDiagram().setHardware(hardware);
				}
				((LogoComfortStatusLine) fStatusLine).setHardware(drawing().getWiringDiagram().getHardware());
			} catch (DocumentException e) {
				Log.error(e, file.getPath());
			}
		}
		return view();
	}

	/** Writes the diagram to the file: the root "diagram" with the hardware's name. */
	public void saveDocument(File file) throws IOException {
		Document document = DocumentHelper.createDocument();
		document.addElement("diagram").addAttribute("hardware", drawing().getWiringDiagram().getHardware().getClass().getSimpleName());
		try (OutputStream out = new FileOutputStream(file)) {
			XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
			writer.write(document);
			writer.flush();
		}
		drawing().setFile(file);
		drawing().setModified(false);
	}

	/** Downloads the diagram to the device; a failure is told to the user and thrown as handled. */
	public void download(DataTransfer dt) throws ExceptionAlreadyHandledException {
		LogoDrawing drawing = drawing();
		String program = "DIAGRAM " + drawing.getFile().getName() + "\nHARDWARE " + drawing.getWiringDiagram().getHardware().getClass().getSimpleName();
		try {
			if (!dt.download(program)) throw new IOException("refused");
			Log.println(Language.getString("msg.download.done", "{0} downloaded to {1}.", drawing.getFile().getName(), dt.getRemoteAddress()));
		} catch (IOException e) {
			new LogoError(null, "msg.download.failed", "The download to {0} failed: {1}", new String[] { dt.getRemoteAddress(), e.getMessage() }, 0, 0).display();
			throw new ExceptionAlreadyHandledException();
		}
	}

	public LogoDrawingView view() {
		return (LogoDrawingView) super.view();
	}

	public LogoDrawing drawing() {
		return (LogoDrawing) super.drawing();
	}
}
