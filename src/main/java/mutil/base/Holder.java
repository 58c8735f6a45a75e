package mutil.base;

/**
 * Holds a value that is passed by reference, e.g. set by another thread.
 */
public class Holder<T> implements IHolder<T> {

	public T t;

	public Holder() {
	}

	public Holder(T t) {
		this.t = t;
	}

	@Override
	public void set(T object) {
		t = object;
	}

	@Override
	public T get() {
		return t;
	}

	@Override
	public boolean isPresent() {
		return t != null;
	}
}
