/*
 * Describes a result's columns: count, name and type by position, and position by name.
 */
package com.raltarel.sql;

public interface BranchResultSetMetaData {
	public int getColumnCount() throws BranchSQLException;
	
	public String getColumnName(int column) throws BranchSQLException;
	
	public String getColumnType(int column) throws BranchSQLException;
	
	public int getColumnIndex(String column) throws BranchSQLException;
}
