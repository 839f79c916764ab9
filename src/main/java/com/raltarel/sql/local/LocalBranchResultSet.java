/*
 * Adapts a JDBC ResultSet to BranchResultSet: every method forwards to the wrapped result set and
 * rethrows any SQLException as BranchSQLException, with the original as its cause. Cursor position
 * and row state live only in the wrapped result set, so next() must move onto a row before any
 * getter reads it.
 */
package com.raltarel.sql.local;

import com.raltarel.sql.BranchResultSet;
import com.raltarel.sql.BranchResultSetMetaData;
import com.raltarel.sql.BranchSQLException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class LocalBranchResultSet implements BranchResultSet {
	private ResultSet rs;
	
	public LocalBranchResultSet( ResultSet rs ) {
		this.rs = rs;
	}
	
	@Override
	public void close() throws BranchSQLException {
		try {
			// Releases the wrapped result set; getters called afterwards fail with
			// BranchSQLException.
			rs.close();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public boolean next() throws BranchSQLException {
		try {
			return rs.next();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	/**
	 * Column numbers follow JDBC and start at 1; an SQL NULL yields null here.
	 */
	@Override
	public Date getDate(int column) throws BranchSQLException {
		try {
			return rs.getDate(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public Date getDate(String field) throws BranchSQLException {
		try {
			return rs.getDate(field);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public BranchResultSetMetaData getMetaData() throws BranchSQLException {
		try {
			// Each call builds a new metadata wrapper over the result set's current JDBC metadata.
			return new LocalBranchResultSetMetaData(rs.getMetaData());
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	/**
	 * Returns null for an SQL NULL rather than an empty string.
	 */
	@Override
	public String getString(int column) throws BranchSQLException {
		try {
			return rs.getString(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public String getString(String field) throws BranchSQLException {
		try {
			return rs.getString(field);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public Timestamp getTimestamp(int column) throws BranchSQLException {
		try {
			return rs.getTimestamp(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public Timestamp getTimestamp(String field) throws BranchSQLException {
		try {
			return rs.getTimestamp(field);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	/**
	 * JDBC returns 0 for an SQL NULL, so this call alone cannot tell a zero from a missing value.
	 */
	@Override
	public int getInt(String column) throws BranchSQLException {
		try {
			return rs.getInt(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public int getInt(int column) throws BranchSQLException {
		try {
			return rs.getInt(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	/**
	 * As with getInt, an SQL NULL reads as 0.0.
	 */
	@Override
	public double getDouble(String column) throws BranchSQLException {
		try {
			return rs.getDouble(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

	@Override
	public double getDouble(int column) throws BranchSQLException {
		try {
			return rs.getDouble(column);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}

}
