/*
 * Prepared query whose positional parameters can be set and also read back, each with a TYPE_
 * code, so they can be replayed onto another JDBC statement through fill; execute runs the query
 * and close releases it.
 */
package com.raltarel.sql;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public interface PreparedBranchStatement {
	/**
	 * Interface fields are implicitly static and final; getType returns these codes.
	 */
	public int TYPE_DATE = 1;
	public int TYPE_INTEGER = 2;
	public int TYPE_STRING = 3;
	public int TYPE_TIMESTAMP = 4;
	
	public String getQuery();

	public int getParameterCount();

	public int getType(int index);

    public void setDate( int pos, Date date ) throws BranchSQLException;
    public void setTimestamp( int pos, Timestamp date ) throws BranchSQLException;
    public void setInt( int pos, int intVal ) throws BranchSQLException;
    public void setString( int pos, String stringVal ) throws BranchSQLException;

    public Date getDate( int pos );
    public Timestamp getTimestamp( int pos );
    public int getInt( int pos );
    public Object getValue( int pos );
    public String getString( int pos );
	
    public BranchResultSet execute() throws BranchSQLException;

    // Fills the given JDBC statement with this statement's parameters.
    public void fill( PreparedStatement stmnt ) throws SQLException;
    public void close() throws BranchSQLException;
}
