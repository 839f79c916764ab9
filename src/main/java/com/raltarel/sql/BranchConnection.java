/*
 * Connection abstraction that prepares statements, exposes a per-connection table-name mapping,
 * and closes.
 */
package com.raltarel.sql;

public interface BranchConnection {
	public DatabaseTableMapping getTableMapping();
	
	public PreparedBranchStatement prepareStatement( String sqlQuery ) throws BranchSQLException;

	public void close() throws BranchSQLException;
}
