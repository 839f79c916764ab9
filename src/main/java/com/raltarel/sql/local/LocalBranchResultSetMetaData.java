/*
 * Forwards column count, name and type queries, and adds a name-to-position search built from the
 * count and name calls.
 */
package com.raltarel.sql.local;

import com.raltarel.sql.BranchResultSetMetaData;
import com.raltarel.sql.BranchSQLException;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Wraps JDBC metadata; LocalBranchResultSet.getMetaData() hands it out over its result's metadata.
 */
public class LocalBranchResultSetMetaData implements BranchResultSetMetaData {
	private ResultSetMetaData meta;
	
	public LocalBranchResultSetMetaData( ResultSetMetaData meta ) {
		this.meta = meta;
	}
	
	@Override
	public int getColumnCount() throws BranchSQLException {
		try {
			return meta.getColumnCount();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public String getColumnName(int column) throws BranchSQLException {
		try {
			return meta.getColumnName(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public String getColumnType(int column) throws BranchSQLException {
		try {
			// Returns the database's type name for the column, not a java.sql.Types code.
			return meta.getColumnTypeName(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public int getColumnIndex(String column) throws BranchSQLException {
		try
		{
			// Scans positions 1 to the column count, rereading the count on each pass, and returns
			// the first exact, case-sensitive name match; e.g. with columns BranchNo and RegDate,
			// "RegDate" gives 2 and "regdate" gives -1.
			for( int i = 1; i <= getColumnCount(); i++ )
			{
				if( getColumnName(i).equals(column) )
					return i;
			}
			
			return -1;
		}
		catch( BranchSQLException e )
		{
			throw new BranchSQLException(e);
		}
	}

}
