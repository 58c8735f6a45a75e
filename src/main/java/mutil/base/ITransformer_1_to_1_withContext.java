/*
 * Turns a K into a V, given an extra context argument L.
 */
package mutil.base;

public interface ITransformer_1_to_1_withContext<K, V, L> {

	V transform(K object, L context);

}
