package mutil.jdbc;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

public final class DataSourceUtil {
	
	/**
	 * With maxIdle 0 the pool keeps no idle connections, so each returned connection is closed.
	 */
	private static int MAX_IDLE_DEFAULT = 0; 
	/*
	 * Private constructor to prevent instantiation
	 */
	private DataSourceUtil() {
		
	}
	

	
	/**
	 * Returns a pooled DataSource configured to connect to your postgresql db. This could be expanded to other dbs as necessary.
	 * @param dbURL
	 * @param user
	 * @param pwd
	 * @param maxActiveConnections
	 * @return A data source
	 */
	public static DataSource getDataSource(String dbURL,String user, String pwd, int maxActiveConnections) {
	    return getDataSource(dbURL,user,pwd,maxActiveConnections,MAX_IDLE_DEFAULT);
	}

	
	/**
	 * Returns a pooled DataSource configured to connect to your postgresql db. 
	 * @param dbURL
	 * @param user
	 * @param pwd
	 * @param maxActiveConnections
	 * @param maxIdleConnections
	 * @return A data source
	 */
	public static DataSource getDataSource(String dbURL,String user, String pwd,int maxActiveConnections, int maxIdleConnections) {

		BasicDataSource dataSource = new BasicDataSource();
	    // Driver is fixed to PostgreSQL, so dbURL must be a jdbc:postgresql URL.
	    dataSource.setDriverClassName("org.postgresql.Driver");
	    dataSource.setUsername(user);
	    dataSource.setPassword(pwd);
	    dataSource.setUrl(dbURL);
	    dataSource.setMaxActive(maxActiveConnections);
	    dataSource.setMaxIdle(maxIdleConnections);
	    // One connection is opened when the pool first initialises.
	    dataSource.setInitialSize(1);
	    // Used whenever the pool tests a connection.
	    dataSource.setValidationQuery("SELECT 1");
	    return dataSource;
	}
}
