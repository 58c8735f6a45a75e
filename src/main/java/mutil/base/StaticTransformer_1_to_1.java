/*
 * Maps each key to a value by lookup in the Map given at construction; the map reference is kept,
 * and a missing key yields what Map.get returns.
 */
package mutil.base;

import java.util.Map;

public class StaticTransformer_1_to_1<K, V> implements ITransformer_1_to_1<K, V> {

    private final Map<K, V> staticData;

    public StaticTransformer_1_to_1(Map<K, V> staticData) {
        this.staticData = staticData;
    }

    @Override
    public V transform(K k) {
        return staticData.get(k);
    }
}
