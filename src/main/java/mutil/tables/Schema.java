/*
 * Keeps table instances in a map keyed by their names and links each added table back to this
 * schema. Lookups by a missing name return null from the HashMap.
 */
package mutil.tables;

import java.util.HashMap;
import java.util.Map;

public class Schema<K, V> {
	private final Map<String, TableInstance<K, V>> tableInstances;

	public Schema() {
		tableInstances = new HashMap<String, TableInstance<K, V>>();
	}

	public void add(TableInstance<K, V> tableInstance)
			throws TableAlreadyExists, SchemaAlreadySet {
		// A duplicate name is rejected before the map changes, so the first table stays
		// registered.
		if (tableInstances.containsKey(tableInstance.getName()))
			throw new TableAlreadyExists(tableInstance.getName());
		tableInstances.put(tableInstance.getName(), tableInstance);
		tableInstance.setSchema(this);
	}

	public TableInstance<K, V> get(String tableName) {
		return tableInstances.get(tableName);
	}

	public boolean containsTable(String tableName) {
		return tableInstances.containsKey(tableName);
	}
}
