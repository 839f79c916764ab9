/*
 * Row cursor over a query result, with typed getters by column position or by column name; callers
 * move onto a row with next() before reading it and close the cursor when done.
 */
package com.raltarel.sql;

import java.sql.Date;
import java.sql.Timestamp;

public interface BranchResultSet {
	public void close() throws BranchSQLException;
	
	/**
	 * Returns false once no row remains, so a loop on next() visits each row once.
	 */
	public boolean next() throws BranchSQLException;
	
	public Date getDate(int column) throws BranchSQLException;
	public Date getDate(String field) throws BranchSQLException;
	
	public BranchResultSetMetaData getMetaData() throws BranchSQLException;
	
	public String getString(int column) throws BranchSQLException;
	public String getString(String field) throws BranchSQLException;
	
	public Timestamp getTimestamp(int column) throws BranchSQLException;
	public Timestamp getTimestamp(String field) throws BranchSQLException;
	
	public int getInt(String column) throws BranchSQLException;
	public int getInt(int column) throws BranchSQLException;

	public double getDouble(String column) throws BranchSQLException;
	public double getDouble(int column) throws BranchSQLException;
}
