/*
 * Exercises in-memory tables held in a Schema. It covers unique and foreign-key constraints on
 * TableInstance, delayed foreign keys that are checked in one step, and an outer join on
 * TableData. A foreign key names its target table, which is looked up among the schema's tables,
 * so both tables are added to the schema before any constraint is set.
 */
package mutil.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import mutil.base.SetUtil;

import org.junit.Test;

public class TablesTest {

	/**
	 * Builds one row from alternating column names and values, keeping the insertion order of the
	 * columns.
	 */
	private static Map<String, Integer> row(Object... keysAndValues) {
		Map<String, Integer> rv = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			rv.put((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		}
		return rv;
	}

	@Test
	public void tablesWithUniqueAndForeignKeyConstraints() throws Exception {
		Schema<String, Integer> schema = new Schema<String, Integer>();
		TableInstance<String, Integer> parent = new TableInstance<String, Integer>("parent", Integer.class, "id", "size");
		TableInstance<String, Integer> child = new TableInstance<String, Integer>("child", Integer.class, "cid", "parent_id");
		schema.add(parent);
		schema.add(child);
		parent.addUKConstraint("pk", SetUtil.set("id"));
		parent.add(row("id", 1, "size", 10));
		// A second id 1 breaks the "pk" unique constraint, and a row without "size" has the wrong
		// column set.
		assertThrows(UniqueConstraintException.class, () -> parent.add(row("id", 1, "size", 20)));
		assertThrows(WrongColumnSet.class, () -> parent.add(row("id", 2)));
		// The count stays 1, so a row added to what getData returns does not reach the table.
		parent.getData().add(row("id", 2, "size", 20));
		assertEquals(1, parent.getNumOfRows());

		child.addFKConstraint("fk", Arrays.asList("parent_id"), "parent", Arrays.asList("id"));
		// add returns 0 for this first child row, and 1 for the second row in the delayed test.
		assertEquals(0, child.add(row("cid", 100, "parent_id", 1)));
		// No parent has id 2, because the row added through getData was never stored.
		assertThrows(ForeignKeyConstraintException.class, () -> child.add(row("cid", 101, "parent_id", 2)));
		assertThrows(ForeignKeyConstraintAlreadyExists.class,
				() -> child.addFKConstraint("fk", Arrays.asList("parent_id"), "parent", Arrays.asList("id")));
		// This constraint was created without the delayed flag, and removing it is refused; the
		// delayed ones below can be removed.
		assertThrows(FKRemovalNotAllowed.class, () -> child.removeFKConstraint("fk"));

		// Clearing ignores the child row that points at id 1, and afterwards id 1 can be added
		// again as row 0.
		parent.clearWithoutCheckingForFKConstraints();
		assertEquals(0, parent.add(row("id", 1, "size", 30)));
		assertEquals(1, parent.getNumOfRows());
	}

	@Test
	public void delayedAndRemovableForeignKeys() throws Exception {
		Schema<String, Integer> schema = new Schema<String, Integer>();
		TableInstance<String, Integer> parent = new TableInstance<String, Integer>("parent", Integer.class, Arrays.asList("id"));
		TableInstance<String, Integer> child = new TableInstance<String, Integer>("child", Integer.class, Arrays.asList("pid"), true);
		schema.add(parent);
		schema.add(child);
		child.add(row("pid", 5));
		// Constraints created with true are delayed. While any are pending, add throws
		// DelayedFKConstraintsExist.
		child.addFKConstraint("self", Arrays.asList("pid"), "child", Arrays.asList("pid"), true);
		child.addFKConstraint("fk", Arrays.asList("pid"), "parent", Arrays.asList("id"), true);
		assertThrows(DelayedFKConstraintsExist.class, () -> child.add(row("pid", 6)));
		// Activating the constraints checks the existing rows, and fails while pid 5 has no
		// parent.
		assertThrows(ForeignKeyConstraintException.class, () -> child.addDelayedFKConstraints());
		parent.add(row("id", 5));
		child.addDelayedFKConstraints();
		// Once the constraints are active, each new row is checked at once, so pid 6 without a
		// parent is refused.
		assertThrows(ForeignKeyConstraintException.class, () -> child.add(row("pid", 6)));
		child.removeFKConstraint("fk");
		child.removeFKConstraint("self");
		assertEquals(1, child.add(row("pid", 6)));
		// A column repeated in a foreign key is refused, and so is a target table name that is not
		// in the schema.
		assertThrows(NonDistinctColumnSet.class, () -> child.addFKConstraint("fk2", Arrays.asList("pid", "pid"), "parent",
				Arrays.asList("id", "id")));
		assertThrows(ForeignKeyTargetTableDoesntExist.class,
				() -> child.addFKConstraint("fk3", Arrays.asList("pid"), "nowhere", Arrays.asList("id")));
	}

	@Test
	public void tableDataJoinOnTheCommonColumn() throws Exception {
		TableData<String, Integer> a = TableData.create(Integer.class, "id", "x");
		a.add(row("id", 1, "x", 10));
		a.add(row("id", 2, "x", 20));
		TableData<String, Integer> b = TableData.create(Integer.class, "id", "y");
		b.add(row("id", 1, "y", 100));
		b.add(row("id", 3, "y", 300));
		// The join matches on the shared "id" column and keeps unmatched rows from both sides,
		// filling missing columns with null. The order is the left-only row, then the matched row,
		// then the right-only row.
		TableData<String, Integer> joined = a.join(b);
		assertEquals(Arrays.asList("id", "x", "y"), joined.getColumns());
		assertEquals(Arrays.asList(row("id", 2, "x", 20, "y", null), row("id", 1, "x", 10, "y", 100),
				row("id", 3, "x", null, "y", 300)), joined.getRows());
		// stringify writes one row per line as column-->value pairs joined by ", ".
		assertEquals("id-->2, x-->20, y-->null", joined.stringify().split("\n")[0]);
		assertThrows(NonDistinctColumnSet.class, () -> TableData.create(Integer.class, "id", "id"));
	}
}
