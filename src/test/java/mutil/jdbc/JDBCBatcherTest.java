/*
 * Checks that a batcher with a declared dependency writes that dependency's pending rows before
 * its own, using a parent and a child table linked by a foreign key in PostgreSQL. Connection
 * settings come from a system property, then an environment variable, then a built-in fallback.
 */
package mutil.jdbc;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.sql.DataSource;

import org.junit.Test;

/**
 * Runs against a real PostgreSQL server (started by .ci/postgres.sh). Settings: system properties mutil.db.url,
 * mutil.db.user, mutil.db.password, or the environment's MUTIL_DB_URL, MUTIL_DB_USER, MUTIL_DB_PASSWORD.
 */
public class JDBCBatcherTest {

	/**
	 * For the name "url" this reads mutil.db.url, then MUTIL_DB_URL.
	 */
	private static String setting(String name, String fallback) {
		String env = System.getenv("MUTIL_DB_" + name.toUpperCase());
		return System.getProperty("mutil.db." + name, env != null ? env : fallback);
	}

	@Test
	public void dependenciesAreFlushedFirst() throws Exception {
		DataSource ds = DataSourceUtil.getDataSource(setting("url", "jdbc:postgresql://localhost:5432/mutil"),
				setting("user", "mutil"), setting("password", "mutil"), 2);
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement()) {
			// The child table is dropped first because its foreign key references the parent
			// table.
			st.execute("DROP TABLE IF EXISTS batcher_child");
			st.execute("DROP TABLE IF EXISTS batcher_parent");
			st.execute("CREATE TABLE batcher_parent (id int PRIMARY KEY)");
			st.execute("CREATE TABLE batcher_child (id int PRIMARY KEY, parent_id int NOT NULL REFERENCES batcher_parent(id))");

			// This binder returns 1 and the child binder returns 2, the number of placeholders
			// each one fills.
			JDBCBatcher<Integer> parents = new JDBCBatcher<Integer>("parents", conn, 2, (s, id) -> {
				s.setInt(1, id);
				return 1;
			});
			parents.setSQLPanicIfAlreadySetAndDifferent("INSERT INTO batcher_parent (id) VALUES (?)");
			JDBCBatcher<Integer> children = new JDBCBatcher<Integer>("children", conn, 2, (s, id) -> {
				s.setInt(1, id);
				// id / 10 links children 10, 30 and 31 to parents 1, 3 and 3.
				s.setInt(2, id / 10);
				return 2;
			});
			children.setSQLPanicIfAlreadySetAndDifferent("INSERT INTO batcher_child (id, parent_id) VALUES (?, ?)");
			children.addDependency(parents);

			// the child's batch fills while parent 2 is still pending in the parent's batch
			parents.work(1);
			parents.work(2);
			parents.work(3);
			children.work(10);
			children.work(30);
			children.work(31);
			// Children are flushed first, so the parent rows they reference must already be
			// written through the dependency, or the foreign key would reject them.
			children.flush();
			parents.flush();
			children.close();
			parents.close();

			try (ResultSet rs = st.executeQuery("SELECT (SELECT count(*) FROM batcher_parent), (SELECT count(*) FROM batcher_child)")) {
				rs.next();
				assertEquals(3, rs.getInt(1));
				// All three rows of each table are present, so the foreign key rejected no child
				// insert.
				assertEquals(3, rs.getInt(2));
			}
		}
	}
}
