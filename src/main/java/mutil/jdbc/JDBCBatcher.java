/*
 * Queues rows into one prepared statement's JDBC batch and runs that batch every BATCH_SIZE items
 * or on an explicit flush. Before it runs its own batch, it flushes each registered dependency
 * batcher, so their pending rows reach the database first. The SQL must be set through
 * setSQLPanicIfAlreadySetAndDifferent before work is called, and close releases the statement.
 */
package mutil.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

public class JDBCBatcher <T>
{
	protected String friendlyName;
	protected Connection conn;
	protected IJDBCWorker<T> worker;
	private String sql;
	protected PreparedStatement s;
	protected int BATCH_SIZE;
	protected int batchCount;
	List<JDBCBatcher<?>> depends;
	
	public JDBCBatcher (String friendlyName, Connection conn, int BATCH_SIZE, IJDBCWorker<T> worker)
	{
		this.friendlyName = friendlyName;
		this.conn = conn;
		this.BATCH_SIZE = BATCH_SIZE;
		this.worker = worker;
		depends = new ArrayList<>();
	}
	
	/**
	 * Compile and set sql
	 * @param sql
	 * @throws SQLException Incorrect sql
	 */
	public void setSQLPanicIfAlreadySetAndDifferent(String sql) throws SQLException
	{
		// The statement is prepared only on the first call; later calls must pass the same SQL, or
		// a RuntimeException is thrown.
		if (s == null) {
			if (this.sql != null) {
				throw new RuntimeException();
			} else {
				this.sql = sql;
				s = conn.prepareStatement(sql);
			}
		} else {
			if (!this.sql.equals(sql)) {
				throw new RuntimeException();
			}
		}
	}
	
	public void addDependency(JDBCBatcher<?> b) {
		depends.add(b);
	}
	
	public PreparedStatement getStatement()
	{
		return s;
	}

	private void flushDeps() throws SQLException {
		for (JDBCBatcher<?> dependingBatcher: depends) {
			dependingBatcher.flush();
		}
	}
	
	/**
	 * Do some work
	 * @param item An arbitrary object to work on
	 * @throws SQLException
	 */
	public void work(T item) throws SQLException
	{
		if (s == null || sql == null) {
			throw new IllegalStateException();
		}

		int columnCount = worker.work(getStatement(), item);
		System.out.printf("Batcher [%s] %d columns set\n",friendlyName,columnCount);
		getStatement().addBatch();
		// With BATCH_SIZE 100, the hundredth queued item triggers the execute; a BATCH_SIZE of
		// zero or less never matches here, so rows wait for an explicit flush.
		if (++batchCount == BATCH_SIZE) {
			flushDeps();
			flush();
		}

	}

	public void flush() throws SQLException
	{		
		// An empty batch also skips flushing the dependencies.
		if (batchCount > 0) {
			flushDeps();
			System.out.printf("About to execute batcher with the following SQL:\n---%%<--------------------------------------------------------------------------------------------\n%s\n-------------------------------------------------------------------------------------------->%%---\n",sql);
			getStatement().executeBatch();
			batchCount = 0;
		}
	}
	
	public void close() {
		DbUtils.closeQuietly(getStatement()); // trap and ignore exception. whatever.
	}
}
