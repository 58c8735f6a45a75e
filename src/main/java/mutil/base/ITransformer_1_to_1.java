package mutil.base;

/**
 * Sounds more like a 'factory' than a 'transformer'.
 */
public interface ITransformer_1_to_1<K, V> {

	/**
	 * Turns one K into one V.
	 */
	V transform(K object);

}
