package mutil.async;

import mutil.base.Holder;

/**
 * A thread based and easy to use
 * tool, not for high performance.
 */
public class AsyncDoer<T1, T2> {

	long millis;

	public AsyncDoer(long millis) {
		this.millis = millis;
	}

	/**
	 * Runs work on its own thread and waits up to millis; a RuntimeException from the work is
	 * rethrown in the caller's thread.
	 */
	public T2 tryToDoThis(final IWork<T1, T2> work, final T1 t1) throws GaveUp {

		final Holder<T2> holder = new Holder<T2>();
		final Holder<RuntimeException> failure = new Holder<RuntimeException>();

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					holder.set(work.work(t1));
				} catch (RuntimeException e) {
					failure.set(e);
				}
			}
		});

		t.start();

		try {
			// A millis of 0 waits without limit, as Thread.join does.
			t.join(millis);
			if (t.isAlive()) {
				// work is still not finished?
				t.interrupt();
				throw new GaveUp();
			}
			if (failure.isPresent()) {
				throw failure.get();
			}
			return holder.get();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

}
