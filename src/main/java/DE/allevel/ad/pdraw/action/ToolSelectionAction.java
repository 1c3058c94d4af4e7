/*
 * An action that chooses a tool of the diagram editor; it shows as selected while its tool is
 * the editor's.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.action.LogoAction;

@SuppressWarnings("serial")
public abstract class ToolSelectionAction extends LogoAction {
}
