/*
 * Checks three rules of the action classes with actions built directly: ActionManager undo and
 * redo driven by a counting UndoableAction, the sharing of actions by ActionFactory, and how
 * LogoAction enabling follows context and activation.
 */
package DE.allevel.ad.logo.app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.junit.Test;

/** Undo keeps the state of each run; the factory hands out one action per key. */
public class ActionRulesTest {

	/**
	 * Shared by every Step and its copies, so the test that reads it clears it first.
	 */
	static final List<String> fLog = new ArrayList<String>();

	@SuppressWarnings("serial")
	static class Step extends UndoableAction {
		int fRun;

		public boolean doIt() {
			// Pre-increment, so an action's first run logs do1 and each later run of the same
			// object one more.
			fLog.add("do" + ++fRun);
			return true;
		}

		public void undoIt() {
			fLog.add("undo" + fRun);
		}
	}

	@Test
	public void undoAndRedoRunTheKeptClonesInReverse() {
		fLog.clear();
		ActionManager manager = new ActionManager(null);
		Step step = new Step();
		manager.invokeAction(step);
		manager.invokeAction(step);
		manager.undo();
		manager.undo();
		manager.redo();
		// Traced: the runs log do1 and do2; undo2 then undo1 show that each run keeps its own
		// fRun, in reverse order; redo repeats the first run from its kept fRun of 1, so it logs
		// do2.
		assertEquals("[do1, do2, undo2, undo1, do2]", fLog.toString());
	}

	@Test
	public void factoryGivesOneActionPerKeyAndPlainOnesForUnknownKeys() {
		ActionFactory factory = new ActionFactory(null);
		LogoAction plain = factory.getAction("DE.allevel.ad.net.action.TransferToPcAction");
		// The full class name and the short name give the same instance.
		assertSame(plain, factory.getAction("TransferToPcAction"));
		assertEquals("TransferToPcAction", plain.getValue(Action.NAME));
		// The plain action made for a name the factory has no class for is named after the key and
		// does nothing, so doIt returns false.
		assertFalse(plain.doIt());
	}

	/**
	 * Needed for the unchecked add to disabledContextVector below.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void contextInTheDisabledListDisablesTheAction() {
		LogoAction action = new Step();
		action.disabledContextVector.add("active_panel_controller_id_net_view");
		action.setContext("active_panel_controller_id_net_view");
		assertFalse(action.isEnabled());
		action.setContext("active_panel_controller_id_info_window");
		assertTrue(action.isEnabled());
		// Deactivation disables the action even in a context that is not on the disabled list.
		action.setActivated(false);
		assertFalse(action.isEnabled());
	}
}
