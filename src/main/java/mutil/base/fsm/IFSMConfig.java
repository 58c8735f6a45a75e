package mutil.base.fsm;

/**
 * defines actions for FSMEngine.<br>
 * null indicates error exit.
 */
public interface IFSMConfig<S extends Enum<?>, E extends Enum<?>> {
    /**
     * Returns the next state for event e in state s, or null to reject the event.
     */
    S event_on_state(S s, E e);
}
