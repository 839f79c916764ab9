/*
 * Checked error carrying either a message or a wrapped cause.
 */
package com.raltarel.sql;

public class BranchSQLException extends Throwable {
	public BranchSQLException( String message ) {
		super(message);
	}

	public BranchSQLException(Throwable e) {
		super(e);
	}
}
