/*
 * The identity transformer returns every input unchanged, null included; the Class argument serves
 * only to bind K at the call site.
 */
package mutil.base;

public final class TransformerFactory {
    private TransformerFactory() {
    }

    public static <K> ITransformer_1_to_1<K, K> createIdentity1to1Transformer(Class<K> klass) {
        return new ITransformer_1_to_1<K, K>() {
            @Override
            public K transform(K k) {
                return k;
            }
        };
    }

}
