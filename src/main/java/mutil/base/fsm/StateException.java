/*
 * A checked exception carrying only a message, thrown by FSMEngine when an event has no
 * transition.
 */
package mutil.base.fsm;

public class StateException extends Exception {
    public StateException(String msg) {
        super(msg);
    }
}
