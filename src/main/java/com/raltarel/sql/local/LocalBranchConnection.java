/*
 * JDBC-backed connection that wraps each prepared statement in LocalPreparedBranchStatement and
 * turns every SQLException into BranchSQLException.
 */
package com.raltarel.sql.local;

import com.raltarel.sql.BranchConnection;
import com.raltarel.sql.BranchSQLException;
import com.raltarel.sql.DatabaseTableMapping;
import com.raltarel.sql.PreparedBranchStatement;

import java.sql.Connection;
import java.sql.SQLException;

public class LocalBranchConnection implements BranchConnection {
	private Connection conn;
	private DatabaseTableMapping map = new DatabaseTableMapping();
	
	/**
	 * The mapping starts with each logical table mapped to itself, then all three are redirected
	 * to temp_ tables, so getTableName("visit") on this connection yields temp_visit.
	 */
	public LocalBranchConnection( Connection conn ) {
		this.conn = conn;
		map.setTableName(DatabaseTableMapping.TABLE_EVENT, "temp_event");
		map.setTableName(DatabaseTableMapping.TABLE_VISIT, "temp_visit");
		map.setTableName(DatabaseTableMapping.TABLE_MATTER, "temp_matter");
	}
	
	@Override
	public DatabaseTableMapping getTableMapping() {
		// Returns the live mapping, so changes made through it apply to this connection only.
		return map;
	}

	@Override
	public PreparedBranchStatement prepareStatement(String sqlQuery)
			throws BranchSQLException {
		try {
			return new LocalPreparedBranchStatement(sqlQuery, conn.prepareStatement(sqlQuery));
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public void close() throws BranchSQLException {
		try {
			conn.close();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

}
