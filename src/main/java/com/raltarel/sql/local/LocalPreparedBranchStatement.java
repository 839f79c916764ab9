/*
 * Prepared statement over JDBC that forwards each setter to the wrapped statement and also keeps a
 * copy of every parameter and its TYPE_ code, keyed by position. The copies let callers read
 * parameters back and let fill replay them onto a different PreparedStatement. Execute and close
 * act only on the wrapped statement.
 */
package com.raltarel.sql.local;

import com.raltarel.sql.BranchResultSet;
import com.raltarel.sql.BranchSQLException;
import com.raltarel.sql.PreparedBranchStatement;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes parameters to the wrapped JDBC statement and records each with its TYPE_ code by position.
 */
public class LocalPreparedBranchStatement implements PreparedBranchStatement {
	private String query;
	private PreparedStatement stmnt;
	/**
	 * Both maps are written together in record, so they hold the same positions.
	 */
	private Map<Integer, Integer> types = new HashMap<Integer, Integer>();
	private Map<Integer, Object> values = new HashMap<Integer, Object>();
	
	public LocalPreparedBranchStatement( String query, PreparedStatement stmnt ) {
		this.query = query;
		this.stmnt = stmnt;
	}
	
	public String getQuery() {
		return query;
	}

	/**
	 * The number of parameters set so far.
	 */
	public int getParameterCount() {
		// Counts distinct positions, not calls: setInt(1, 5) followed by setString(1, "a") leaves
		// a count of 1 and type TYPE_STRING.
		return values.size();
	}

	public int getType( int index ) {
		// Unboxes the stored code, so asking for a position that was never set throws
		// NullPointerException.
		return types.get(index);
	}

	private void record( int pos, int type, Object value ) {
		types.put(pos, type);
		values.put(pos, value);
	}

    public void setDate( int pos, Date date ) throws BranchSQLException {
    	try {
			stmnt.setDate(pos, date);
			// Recorded only after the JDBC setter succeeds, so a failed set leaves the recorded
			// parameters unchanged.
			record(pos, TYPE_DATE, date);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setTimestamp( int pos, Timestamp date ) throws BranchSQLException {
    	try {
			stmnt.setTimestamp(pos, date);
			record(pos, TYPE_TIMESTAMP, date);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setInt( int pos, int intVal ) throws BranchSQLException {
    	try {
			stmnt.setInt(pos, intVal);
			record(pos, TYPE_INTEGER, intVal);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setString( int pos, String stringVal ) throws BranchSQLException {
    	try {
			stmnt.setString(pos, stringVal);
			record(pos, TYPE_STRING, stringVal);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }

    /**
     * Parameter getters give back the value set at a position.
     */
    public Date getDate( int pos ) {
		return (Date) values.get(pos);
    }
    
    public Timestamp getTimestamp( int pos ) {
    	return (Timestamp) values.get(pos);
    }
    
    public int getInt( int pos ) {
    	// Unboxing a missing entry throws NullPointerException, and a value stored by another
    	// setter throws ClassCastException.
    	return (Integer) values.get(pos);
    }
    
    public Object getValue( int pos ) {
    	return values.get(pos);
    }
    
    public String getString( int pos ) {
    	return (String) values.get(pos);
    }
    
    public BranchResultSet execute() throws BranchSQLException {
    	try {
			// Runs the wrapped statement as a query, using the parameters already set on it.
			return new LocalBranchResultSet(stmnt.executeQuery());
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
	// Sets each recorded parameter with the setter that its TYPE_ code names.
	public void fill( PreparedStatement stmnt ) throws SQLException {
		// Iterates the HashMap's keys, so parameters are set in no defined order; the argument
		// stmnt shadows the field, so the wrapped statement is not touched.
		for( int pos : types.keySet() ) {
			switch( getType(pos) ) {
				case TYPE_DATE: stmnt.setDate(pos, getDate(pos)); break;
				case TYPE_TIMESTAMP: stmnt.setTimestamp(pos, getTimestamp(pos)); break;
				case TYPE_INTEGER: stmnt.setInt(pos, getInt(pos)); break;
				case TYPE_STRING: stmnt.setString(pos, getString(pos)); break;
			}
		}
    }
    
	public void close() throws BranchSQLException {
		try {
			stmnt.close();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}
}
