package mutil.async;

/**
 * Work that AsyncDoer runs on its own thread, from t1 to T2.
 */
public interface IWork<T1, T2> {
	/**
	 * Will be executed asynchronously.
	 */
	T2 work(T1 t1);
}
