/*
 * Checks the state machine engine on a door model whose transitions come from a lambda config. It
 * also checks StateHolder on an enum that may only move to its next constant.
 */
package mutil.base.fsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import mutil.base.Holder;
import mutil.base.ITransitionable;
import mutil.base.StateHolder;

import org.junit.Test;

public class FSMEngineTest {

	enum Door {
		OPEN, CLOSED, LOCKED
	}

	enum Action {
		OPEN, CLOSE, LOCK
	}

	@Test
	public void engineMovesThroughTheMachineOverAHolder() throws StateException {
		// The config maps a (state, event) pair to the next state, and gives null for any move not
		// listed.
		IFSMConfig<Door, Action> config = (s, e) -> {
			if (s == Door.OPEN && e == Action.CLOSE) {
				return Door.CLOSED;
			}
			if (s == Door.CLOSED && e == Action.LOCK) {
				return Door.LOCKED;
			}
			if (s == Door.CLOSED && e == Action.OPEN) {
				return Door.OPEN;
			}
			return null;
		};
		Holder<Door> holder = new Holder<Door>();
		// The engine writes each new state into the holder, so the holder reads LOCKED after two
		// events.
		FSMEngine<Door, Action> engine = new FSMEngine<Door, Action>(holder, config, Door.OPEN);
		assertEquals(Door.CLOSED, engine.process(Action.CLOSE));
		assertEquals(Door.LOCKED, engine.process(Action.LOCK));
		assertSame(Door.LOCKED, holder.get());
		// An event with no transition throws a StateException whose message is state|event, and
		// the state stays LOCKED.
		assertEquals("LOCKED|OPEN", assertThrows(StateException.class, () -> engine.process(Action.OPEN)).getMessage());
		assertEquals(Door.LOCKED, engine.state());
	}

	enum Phase implements ITransitionable<Phase> {
		NEW, RUNNING, DONE;

		@Override
		public boolean isValidTransitionTo(Phase other) {
			// A move is valid only to the constant with the next ordinal, so NEW may go to RUNNING
			// but not straight to DONE.
			return other.ordinal() == ordinal() + 1;
		}
	}

	@Test
	public void stateHolderRefusesAnInvalidTransition() {
		StateHolder<Phase, IllegalStateException> holder = new StateHolder<Phase, IllegalStateException>(Phase.NEW,
				msg -> new IllegalStateException(msg));
		// transition reports a refused move by returning false, while transitionOrPanic throws the
		// exception that the factory builds from the message.
		assertFalse(holder.transition(Phase.DONE));
		assertTrue(holder.transition(Phase.RUNNING));
		assertEquals("no way back", assertThrows(IllegalStateException.class, () -> holder.transitionOrPanic(Phase.NEW, "no way back")).getMessage());
		holder.transitionOrPanic(Phase.DONE);
		assertSame(Phase.DONE, holder.getState());
		// With no exception factory, transitionOrPanic throws UnsupportedOperationException even
		// for a valid move.
		assertThrows(UnsupportedOperationException.class, () -> new StateHolder<Phase, IllegalStateException>(Phase.NEW).transitionOrPanic(Phase.RUNNING));
	}
}
