package mutil.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row (map) helpers for the typed tables.
 */
public final class MapUtil {

	private MapUtil() {
	}

	/**
	 * @return a new map of just the given keys, in their order, with the row's values
	 */
	public static <K, V> Map<K, V> project(Map<K, V> row, Collection<K> keys) {
		Map<K, V> rv = new LinkedHashMap<K, V>();
		for (K k : keys) {
			rv.put(k, row.get(k));
		}
		return rv;
	}

	public static <K, V> List<Map<K, V>> project(List<Map<K, V>> rows, Collection<K> keys) {
		List<Map<K, V>> rv = new ArrayList<Map<K, V>>();
		for (Map<K, V> row : rows) {
			rv.add(project(row, keys));
		}
		return rv;
	}

	/**
	 * @return a new map with every column, null where the row has none
	 */
	public static <K, V> Map<K, V> expand(Map<K, V> row, List<K> columns) {
		return project(row, columns);
	}

	/**
	 * @return a new map with the entries of both
	 */
	public static <K, V> Map<K, V> fuse(Map<K, V> a, Map<K, V> b) {
		Map<K, V> rv = new LinkedHashMap<K, V>(a);
		rv.putAll(b);
		return rv;
	}

	/**
	 * @return the map as {key=value, ...}, for error messages
	 */
	public static String genStringify(Map<?, ?> m) {
		return String.valueOf(m);
	}
}
