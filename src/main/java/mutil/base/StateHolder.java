/*
 * Holds a current ITransitionable state and replaces it only when the current state accepts the
 * move. transition reports refusal by returning false, while transitionOrPanic throws an exception
 * made by the optional factory.
 */
package mutil.base;

public class StateHolder<T extends ITransitionable<T>, E extends RuntimeException> {
    private ITransitionable<T> state;
    private IFactory<E, String> exceptionFactory;

    public StateHolder(ITransitionable<T> state) {
        this(state, null);
    }

    public StateHolder(ITransitionable<T> state, IFactory<E, String> exceptionFactory) {
        this.state = state;
        this.exceptionFactory = exceptionFactory;
    }

    public ITransitionable<T> getState() {
        return state;
    }

    public void transitionOrPanic(T newState) throws RuntimeException {
        transitionOrPanic(newState, null);
    }

    public void transitionOrPanic(T newState, String msg) throws RuntimeException {
        // Without a factory, transitionOrPanic throws before attempting anything, so the state is
        // left unchanged.
        if (exceptionFactory == null) {
            throw new UnsupportedOperationException();
        }
        if (transition(newState)) {
            return;
        }
        // msg goes to the factory as given; the one-argument overload passes null.
        throw exceptionFactory.create(msg);
    }

    public boolean transition(T newState) {
        // Validity is asked of the current state, not of the new one.
        if (state.isValidTransitionTo(newState)) {
            state = newState;
            return true;
        }
        return false;
    }
}
