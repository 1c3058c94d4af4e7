/*
 * A view of a document: the component shown, the editor it belongs to and the document model.
 */
package DE.allevel.ad.logo.app;

import javax.swing.JComponent;

public interface View {

	JComponent getViewComponent();

	Editor getEditor();

	Object getModel();
}
