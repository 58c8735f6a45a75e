/*
 * Callback that binds one entity's values onto a prepared statement, returning an int.
 */
package mutil.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface IJDBCWorker <T> {
	int work(PreparedStatement s, T entity) throws SQLException;
}
