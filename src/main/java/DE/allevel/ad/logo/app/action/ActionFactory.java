/*
 * Hands out one action per key for its owner. A key is a full class name or a short one found in
 * the program's action packages; a key with no class gets a plain named action.
 */
package DE.allevel.ad.logo.app.action;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import javax.swing.Action;

import DE.allevel.ad.logo.app.ActionOwner;

public class ActionFactory {

	private static final String[] PACKAGES = { "DE.allevel.ad.net.action.", "DE.allevel.ad.pdraw.action.", "DE.allevel.ad.logo.app.action." };

	private final ActionOwner fOwner;
	private final HashMap<String, LogoAction> fActions = new HashMap<String, LogoAction>();
	private Object fContext;

	public ActionFactory(ActionOwner owner) {
		fOwner = owner;
	}

	public ActionOwner getOwner() {
		return fOwner;
	}

	public LogoAction getAction(String key) {
		String shortName = key.substring(key.lastIndexOf('.') + 1);
		LogoAction action = fActions.get(shortName);
		if (action == null) {
			action = create(key.indexOf('.') < 0 ? shortName : key, shortName);
			action.setOwner(fOwner);
			action.setContext(fContext);
			fActions.put(shortName, action);
		}
		return action;
	}

	/** The active context, a tool class or a panel id, for all actions of the owner. */
	public void setContext(Object context) {
		fContext = context;
		for (LogoAction action : fActions.values()) action.setContext(context);
	}

	@SuppressWarnings("serial")
	private static LogoAction create(String key, String shortName) {
		for (String prefix : key.equals(shortName) ? PACKAGES : new String[] { "" }) {
			try {
				Constructor<?> constructor = Class.forName(prefix + key).getDeclaredConstructor();
				constructor.setAccessible(true);
				return (LogoAction) constructor.newInstance();
			} catch (ClassNotFoundException e) {
				// try the next package
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(key, e);
			}
		}
		LogoAction plain = new LogoAction() {
			public boolean doIt() {
				return false;
			}
		};
		plain.putValue(Action.NAME, shortName);
		return plain;
	}
}
