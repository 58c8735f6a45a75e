/*
 * Holds a named foreign key from ordered source columns to ordered target columns of a table named
 * by string, plus a strategy for nulls in source columns. Its two constructors only store their
 * arguments, and the getters return them, lists included, as given, so later caller changes to
 * those lists show through. The two lists pair up by position.
 */
package mutil.tables;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ForeignKeyConstraint<K> {
	private String name;
	private List<K> sourceColumns, targetColumns;
	private NullInSourceColumnsStrategy nullStrategy;
	private String targetTableName;

	public static enum NullInSourceColumnsStrategy {
		ENFORCE, DISABLE
	}

	public ForeignKeyConstraint(String name, List<K> sourceColumns,
			String targetTableName, List<K> targetColumns) {
		// Without an explicit strategy, nulls in source columns are handled with ENFORCE.
		this(name, sourceColumns, NullInSourceColumnsStrategy.ENFORCE,
				targetTableName, targetColumns);
	}

	public ForeignKeyConstraint(String name, List<K> sourceColumns,
			NullInSourceColumnsStrategy nullStrategy, String targetTableName,
			List<K> targetColumns) {
		this.name = name;
		this.sourceColumns = sourceColumns;
		this.nullStrategy = nullStrategy;
		this.targetTableName = targetTableName;
		this.targetColumns = targetColumns;
	}

	public String getName() {
		return name;
	}

	public List<K> getSourceColumns() {
		return sourceColumns;
	}

	public NullInSourceColumnsStrategy getNullStrategy() {
		return nullStrategy;
	}

	public String getTargetTableName() {
		return targetTableName;
	}

	public List<K> getTargetColumns() {
		return targetColumns;
	}

	/**
	 * For name fk1, target t, source [a, b] and target [x, y], this gives "{FK, fk1, ->t, [a,
	 * b]->[x, y]}".
	 */
	public String toString() {
		return String.format("{FK, %s, ->%s, [%s]->[%s]}", name, targetTableName,
						StringUtils.join(sourceColumns, ", "), StringUtils.join(
								targetColumns, ", "));
	}
}
