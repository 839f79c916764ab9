package com.raltarel.sql;

import com.raltarel.sql.local.LocalBranchConnection;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Prints the visits of one branch (the first argument, 1 when none is given) from an H2 in-memory
 * database with a temp_visit table holding visits of two branches.
 */
public class VisitExample {
	public static void main( String[] args ) throws SQLException, BranchSQLException {
		int branchNo = args.length > 0 ? Integer.parseInt(args[0]) : 1;
		BranchConnection conn = new LocalBranchConnection(createDatabase());
		// The table name comes from the mapping, since a local connection maps the visit table to
		// temp_visit.
		String table = conn.getTableMapping().getTableName(DatabaseTableMapping.TABLE_VISIT);
		PreparedBranchStatement stmnt = conn.prepareStatement("SELECT * FROM " + table
				+ " WHERE " + DatabaseTableMapping.FIELD_BRANCH_NO + " = ? ORDER BY "
				+ DatabaseTableMapping.FIELD_TRANS_ID);
		stmnt.setInt(1, branchNo);
		BranchResultSet rs = stmnt.execute();
		while( rs.next() ) {
			System.out.println(DatabaseTableMapping.FIELD_BRANCH_NO + "=" + rs.getInt(DatabaseTableMapping.FIELD_BRANCH_NO)
					+ " " + DatabaseTableMapping.FIELD_TRANS_ID + "=" + rs.getInt(DatabaseTableMapping.FIELD_TRANS_ID)
					+ " " + DatabaseTableMapping.FIELD_QUEUE_NO + "=" + rs.getString(DatabaseTableMapping.FIELD_QUEUE_NO)
					+ " " + DatabaseTableMapping.FIELD_REG_DATE + "=" + rs.getDate(DatabaseTableMapping.FIELD_REG_DATE)
					+ " " + DatabaseTableMapping.FIELD_ENTER_TIME + "=" + rs.getTimestamp(DatabaseTableMapping.FIELD_ENTER_TIME)
					+ " " + DatabaseTableMapping.FIELD_END_TIME + "=" + rs.getTimestamp(DatabaseTableMapping.FIELD_END_TIME));
		}
		rs.close();
		stmnt.close();
		// Closing the connection also drops the in-memory database.
		conn.close();
	}

	/**
	 * A private H2 in-memory database with two visits of branch 1 (the second still waiting, with
	 * no end time and no login) and one of branch 2; it is dropped when the connection closes.
	 */
	public static Connection createDatabase() throws SQLException {
		// An empty database name makes the database private to this connection;
		// DATABASE_TO_UPPER=FALSE keeps mixed-case names like TransId, which column lookups match
		// exactly.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE");
		conn.createStatement().execute("CREATE TABLE temp_visit (BranchNo INT, TransId INT,"
				+ " QueueNo VARCHAR(10), RegDate DATE, EnterTime TIMESTAMP, EndTime TIMESTAMP, LoginId INT)");
		Date day = Date.valueOf("2026-12-01");
		Object[][] rows = {
			{ 1, 1, "A001", day, Timestamp.valueOf("2026-12-01 08:05:00"), Timestamp.valueOf("2026-12-01 08:20:00"), 7 },
			{ 1, 2, "A002", day, Timestamp.valueOf("2026-12-01 08:10:00"), null, null },
			{ 2, 3, "A001", day, Timestamp.valueOf("2026-12-01 08:15:00"), Timestamp.valueOf("2026-12-01 08:30:00"), 9 },
		};
		// Without a column list, each row must give all seven values in the table's column order.
		PreparedStatement insert = conn.prepareStatement("INSERT INTO temp_visit VALUES (?, ?, ?, ?, ?, ?, ?)");
		for( Object[] row : rows ) {
			for( int i = 0; i < row.length; i++ ) {
				// JDBC parameters start at 1; the null cells leave the waiting visit's EndTime and
				// LoginId empty.
				insert.setObject(i + 1, row[i]);
			}
			insert.executeUpdate();
		}
		insert.close();
		return conn;
	}
}
