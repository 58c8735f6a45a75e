/*
 * Drives a finite state machine whose current state lives in an external holder. Each process call
 * asks the config for the next state from the current state and the event, then stores that state.
 */
package mutil.base.fsm;

import mutil.base.IHolder;

public class FSMEngine<S extends Enum<?>, E extends Enum<?>> {
    public IHolder<S> holder;
    public IFSMConfig<S, E> config;

    public FSMEngine(IHolder<S> holder, IFSMConfig<S, E> config, S initial) {
        this.holder = holder;
        this.config = config;
        // The constructor overwrites whatever the holder held with the initial state.
        this.holder.set(initial);
    }

    public S state() {
        return holder.get();
    }

    public S process(E e) throws StateException {
        S rv = config.event_on_state(holder.get(), e);
        if (rv != null) {
            holder.set(rv);
            return rv;
        } else {
            // A null answer leaves the state unchanged; the message joins state and event, e.g.
            // state A with event X gives "A|X".
            throw new StateException(holder.get() + "|" + e);
        }
    }
}
