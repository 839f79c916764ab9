package com.raltarel.sql.local;

import com.raltarel.sql.BranchResultSet;
import com.raltarel.sql.BranchSQLException;
import com.raltarel.sql.PreparedBranchStatement;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Passes parameters straight to the wrapped JDBC statement and keeps no copy of its own.
 */
public class LocalPreparedBranchStatement implements PreparedBranchStatement {
	private PreparedStatement stmnt;
	
	public LocalPreparedBranchStatement( PreparedStatement stmnt ) {
		this.stmnt = stmnt;
	}
	
	/**
	 * Always null, because the SQL text is not kept.
	 */
	public String getQuery() {
		return null;
	}

	/**
	 * Always 0, as parameters are not recorded.
	 */
	public int getParameterCount() {
		return 0;
	}

	public int getType( int index ) {
		return 0;
	}

    public void setDate( int pos, Date date ) throws BranchSQLException {
    	try {
			stmnt.setDate(pos, date);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setTimestamp( int pos, Timestamp date ) throws BranchSQLException {
    	try {
			stmnt.setTimestamp(pos, date);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setInt( int pos, int intVal ) throws BranchSQLException {
    	try {
			stmnt.setInt(pos, intVal);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
    public void setString( int pos, String stringVal ) throws BranchSQLException {
    	try {
			stmnt.setString(pos, stringVal);
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }

    /**
     * Parameter getters return defaults only, since set values live solely in the JDBC statement.
     */
    public Date getDate( int pos ) {
		return null;
    }
    
    public Timestamp getTimestamp( int pos ) {
    	return null;
    }
    
    public int getInt( int pos ) {
    	return 0;
    }
    
    public Object getValue( int pos ) {
    	return null;
    }
    
    public String getString( int pos ) {
    	return null;
    }
    
    public BranchResultSet execute() throws BranchSQLException {
    	try {
			// Each call runs the query again and returns a new result set; the caller must close
			// it.
			return new LocalBranchResultSet(stmnt.executeQuery());
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
    }
    
	// Nothing to fill; parameters are set directly on the wrapped statement.
	public void fill( PreparedStatement stmnt ) throws SQLException {
    }
    
	public void close() throws BranchSQLException {
		try {
			// Closing the statement also closes any result set it still has open.
			stmnt.close();
		} catch (SQLException e) {
			throw new BranchSQLException(e);
		}
	}
}
