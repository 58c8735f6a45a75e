/*
 * Holds a table as an ordered list of distinct columns plus rows stored as maps from column to
 * value. Each added row must have exactly the column set as its keys. Lookups project rows onto a
 * subset of columns with MapUtil and compare the result. join builds a new table over the union of
 * both column lists.
 */
package mutil.tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import mutil.base.CollectionUtil;
import mutil.base.MapUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TableData<K, V> {
	private final List<Map<K, V>> rows;
	private final List<K> columns;

	/**
	 * Columns must be distinct, or NonDistinctColumnSet lists them, so a row map can hold one
	 * value per column.
	 */
	public TableData(List<K> columns) throws NonDistinctColumnSet {
		this.columns = columns;
		if (!CollectionUtil.isDistinct(columns))
			throw new NonDistinctColumnSet(StringUtils.join(columns, ", "));
		rows = new ArrayList<Map<K, V>>();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		if (!(other instanceof TableData)) {
			return false;
		}
		// Equality needs rows and columns equal in list order, so the same rows added in another
		// order compare unequal.
		TableData<?, ?> otherTableData = (TableData<?, ?>) other;
		return new EqualsBuilder().append(rows, otherTableData.getRows())
				.append(columns, otherTableData.getColumns()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 31).append(rows).append(columns)
				.toHashCode();
	}

	/**
	 * The row list is copied but the row maps and the column list are shared with the other table.
	 */
	public TableData(TableData<K, V> other) {
		this.rows = new ArrayList<Map<K, V>>(other.getRows());
		this.columns = other.getColumns();
	}

	/**
	 * The Class argument only pins V at the call site.
	 */
	public static <K, V> TableData<K, V> create(Class<V> klass, List<K> ks)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(ks);
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2, K k3)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4) throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5) throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5, K k6) throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5, k6));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5, K k6, K k7) throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5, k6, k7));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5, K k6, K k7, K k8) throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5, k6, k7, k8));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5, K k6, K k7, K k8, K k9)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5, k6, k7,
				k8, k9));
	}

	public static <K, V> TableData<K, V> create(Class<V> klass, K k1, K k2,
			K k3, K k4, K k5, K k6, K k7, K k8, K k9, K k10)
			throws NonDistinctColumnSet {
		return new TableData<K, V>(Arrays.asList(k1, k2, k3, k4, k5, k6, k7,
				k8, k9, k10));
	}

	/**
	 * Returns the index of the new row, e.g. 0 for the first row. The WrongColumnSet message gives
	 * the row keys, then "|", then the columns.
	 */
	public int add(Map<K, V> row) throws WrongColumnSet {
		if (!compatibleColumnSet(row))
			throw new WrongColumnSet(String.format("%s|%s",
					StringUtils.join(row.keySet(), ", "),
					StringUtils.join(columns, ", ")));
		rows.add(row);
		return rows.size() - 1;
	}

	public boolean compatibleColumnSet(Map<K, V> row) {
		// Column order is ignored, but a missing or extra key fails: for columns [a, b], {b, a}
		// passes, {a} and {a, b, c} do not.
		return row.keySet().equals(new HashSet<K>(columns));
	}

	public List<K> getColumns() {
		return columns;
	}

	public List<Map<K, V>> getRows() {
		return rows;
	}

	public int getNumOfRows() {
		return rows.size();
	}

	public boolean isEmpty() {
		return getNumOfRows() == 0;
	}

	/**
	 * Collects, in row order, every row whose projection onto m's keys equals m.
	 */
	public Collection<Map<K, V>> getRows(Map<K, V> m) {
		Collection<Map<K, V>> rv = new ArrayList<Map<K, V>>();
		for (Map<K, V> row : rows)
			if (MapUtil.project(row, m.keySet()).equals(m))
				rv.add(row);
		return rv;
	}

	/**
	 * Picks a format conversion: d for Integer, s for anything else, null included.
	 */
	private static String mask(Object o) {
		if (o == null)
			return "s";
		if (o instanceof Integer)
			return "d";
		return "s";
	}

	/**
	 * Each row gives one line of column-->value pairs in column order, joined with ", ", and lines
	 * are joined with newlines. For key "id" and Integer 5 the built format is "%s-->%d", giving
	 * "id-->5". A row whose key set differs from the columns throws.
	 */
	public String stringify() {
		List<String> rv = new ArrayList<String>();
		for (Map<K, V> row : rows) {
			if (!new HashSet<K>(getColumns()).equals(new HashSet<K>(row
					.keySet())))
				throw new RuntimeException("bug");
			List<String> rvInner = new ArrayList<String>();
			for (K k : getColumns())
				rvInner
						.add(String
								.format(
										String.format("%%%s-->%%%s", mask(k),
												mask(row.get(k))), k, row.get(k)));
			rv.add(StringUtils.join(rvInner, ", "));
		}
		return StringUtils.join(rv, "\n");
	}

	/**
	 * Compares the row's projection onto prColumns against the projections of all rows.
	 */
	public boolean exists(Map<K, V> row, Collection<K> prColumns) {
		return MapUtil.project(rows, prColumns).contains(
				MapUtil.project(row, prColumns));
	}

	/**
	 * For columns [a, b] and [b, c] the result has columns [a, b, c], matched on the common column
	 * b. Rows without a match on either side are kept after MapUtil.expand. Every added row must
	 * have exactly the new column set, or add throws WrongColumnSet.
	 */
	public TableData<K, V> join(TableData<K, V> other)
			throws NonDistinctColumnSet, WrongColumnSet {
		/* Holds the result. */
		TableData<K, V> rv;
		/* New column set. */
		List<K> newColumnSet = new ArrayList<K>(columns);
		for (K k : other.getColumns()) {
			if (!newColumnSet.contains(k))
				newColumnSet.add(k);
		}
		rv = new TableData<K, V>(newColumnSet);
		/* Common keys. */
		Collection<K> commonKeys = CollectionUtil.common(columns, other
				.getColumns());
		// Step one keeps rows of this table that have no partner in the other.
		for (Map<K, V> row : this.rows) {
			if (!other.exists(row, commonKeys)) {
				System.out.println("adding a row in step 1");
				rv.add(MapUtil.expand(row, newColumnSet));
			}
		}
		// Step two fuses each row with every row of the other that agrees on the common columns,
		// giving one result row per pair.
		for (Map<K, V> row : this.rows) {
			if (other.exists(row, commonKeys)) {
				for (Map<K, V> otherRow : other.getRows(MapUtil.project(row,
						commonKeys))) {
					System.out.println("adding a row in step 2");
					rv.add(MapUtil.fuse(row, otherRow));
				}
			}
		}
		// Step three keeps rows of the other table that have no partner here.
		for (Map<K, V> row : other.getRows()) {
			if (!this.exists(row, commonKeys)) {
				System.out.println("adding a row in step 3");
				rv.add(MapUtil.expand(row, newColumnSet));
			}
		}
		return rv;
	}
}
