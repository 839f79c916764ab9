/*
 * Exercises LocalBranchConnection against the H2 database built by VisitExample.createDatabase.
 * Each test gets a fresh private in-memory database and a branch connection wrapping it, and the
 * JDBC connection is closed afterwards. The tests cover the per-connection mapping onto temp_
 * tables, statements that record their query and typed parameters and can copy them into a plain
 * JDBC statement, reading rows by index and name, metadata, and errors surfacing as
 * BranchSQLException.
 */
package com.raltarel.sql.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.raltarel.sql.BranchConnection;
import com.raltarel.sql.BranchResultSet;
import com.raltarel.sql.BranchResultSetMetaData;
import com.raltarel.sql.BranchSQLException;
import com.raltarel.sql.DatabaseTableMapping;
import com.raltarel.sql.PreparedBranchStatement;
import com.raltarel.sql.VisitExample;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalBranchConnectionTest {
	private static final Date DAY = Date.valueOf("2026-12-01");
	private static final Timestamp OPENING = Timestamp.valueOf("2026-12-01 08:00:00");

	private Connection jdbc;
	private BranchConnection conn;

	@Before
	public void open() throws SQLException {
		// A new database per test keeps one test's rows and closed state from reaching the next.
		jdbc = VisitExample.createDatabase();
		conn = new LocalBranchConnection(jdbc);
	}

	@After
	public void close() throws SQLException {
		// The raw connection is closed, so teardown still works after tests that closed conn;
		// closing a closed JDBC connection does nothing.
		jdbc.close();
	}

	/**
	 * The visits of branch 1 with an A ticket, registered on DAY and entered after OPENING.
	 */
	private PreparedBranchStatement prepareVisits() throws BranchSQLException {
		PreparedBranchStatement stmnt = conn.prepareStatement("SELECT * FROM "
				+ conn.getTableMapping().getTableName(DatabaseTableMapping.TABLE_VISIT)
				+ " WHERE BranchNo = ? AND QueueNo LIKE ? AND RegDate = ? AND EnterTime > ? ORDER BY TransId");
		// Of the three seeded rows, branch 1 keeps TransId 1 and 2; both have A tickets, date DAY
		// and enter times 08:05 and 08:10, after 08:00, so two rows match.
		stmnt.setInt(1, 1);
		stmnt.setString(2, "A%");
		stmnt.setDate(3, DAY);
		stmnt.setTimestamp(4, OPENING);
		return stmnt;
	}

	@Test
	public void mapsTablesToTempTablesPerConnection() {
		DatabaseTableMapping map = conn.getTableMapping();
		assertEquals("temp_event", map.getTableName(DatabaseTableMapping.TABLE_EVENT));
		assertEquals("temp_visit", map.getTableName(DatabaseTableMapping.TABLE_VISIT));
		assertEquals("temp_matter", map.getTableName(DatabaseTableMapping.TABLE_MATTER));

		// Renaming on this connection's mapping must not reach a second connection over the same
		// JDBC connection.
		map.setTableName(DatabaseTableMapping.TABLE_VISIT, "other_visit");
		assertEquals("temp_visit", new LocalBranchConnection(jdbc).getTableMapping()
				.getTableName(DatabaseTableMapping.TABLE_VISIT));
	}

	@Test
	public void executeWalksTheMatchingRows() throws BranchSQLException {
		BranchResultSet rs = prepareVisits().execute();
		assertTrue(rs.next());
		assertEquals(1, rs.getInt("TransId"));
		assertTrue(rs.next());
		assertEquals(2, rs.getInt("TransId"));
		assertFalse(rs.next());
	}

	@Test
	public void statementRecordsItsQueryAndParametersAndFillsAnother() throws BranchSQLException, SQLException {
		PreparedBranchStatement stmnt = prepareVisits();
		assertTrue(stmnt.getQuery().startsWith("SELECT * FROM temp_visit WHERE BranchNo = ?"));
		// Parameters are numbered from 1, each typed by the setter that filled it in
		// prepareVisits.
		assertEquals(4, stmnt.getParameterCount());
		assertEquals(PreparedBranchStatement.TYPE_INTEGER, stmnt.getType(1));
		assertEquals(PreparedBranchStatement.TYPE_STRING, stmnt.getType(2));
		assertEquals(PreparedBranchStatement.TYPE_DATE, stmnt.getType(3));
		assertEquals(PreparedBranchStatement.TYPE_TIMESTAMP, stmnt.getType(4));
		assertEquals(1, stmnt.getInt(1));
		assertEquals("A%", stmnt.getString(2));
		assertEquals(DAY, stmnt.getDate(3));
		assertEquals(OPENING, stmnt.getTimestamp(4));
		assertEquals(OPENING, stmnt.getValue(4));

		PreparedStatement other = jdbc.prepareStatement(stmnt.getQuery());
		// fill copies the recorded parameters into a statement prepared from the same query text,
		// so both must yield the same TransIds in the same order.
		stmnt.fill(other);
		BranchResultSet filled = new LocalBranchResultSet(other.executeQuery());
		BranchResultSet rs = stmnt.execute();
		while( rs.next() ) {
			assertTrue(filled.next());
			assertEquals(rs.getInt("TransId"), filled.getInt("TransId"));
		}
		assertFalse(filled.next());
	}

	@Test
	public void readsValuesByIndexAndName() throws BranchSQLException {
		BranchResultSet rs = prepareVisits().execute();
		rs.next();
		assertEquals(1, rs.getInt(1));
		assertEquals(1, rs.getInt(DatabaseTableMapping.FIELD_BRANCH_NO));
		assertEquals("A001", rs.getString(3));
		assertEquals("A001", rs.getString(DatabaseTableMapping.FIELD_QUEUE_NO));
		// LoginId is an INT column; getDouble turns 7 into 7.0, compared with zero tolerance.
		assertEquals(7.0, rs.getDouble(7), 0);
		assertEquals(7.0, rs.getDouble(DatabaseTableMapping.FIELD_LOGIN_ID), 0);
		assertEquals(DAY, rs.getDate(4));
		assertEquals(DAY, rs.getDate(DatabaseTableMapping.FIELD_REG_DATE));
		assertEquals(Timestamp.valueOf("2026-12-01 08:05:00"), rs.getTimestamp(5));
		assertEquals(Timestamp.valueOf("2026-12-01 08:05:00"), rs.getTimestamp(DatabaseTableMapping.FIELD_ENTER_TIME));

		rs.next();
		// The second row has NULL EndTime and LoginId: the timestamp comes back null while the
		// numeric getters give 0.
		assertNull(rs.getTimestamp(DatabaseTableMapping.FIELD_END_TIME));
		assertEquals(0, rs.getInt(DatabaseTableMapping.FIELD_LOGIN_ID));
		assertEquals(0.0, rs.getDouble(DatabaseTableMapping.FIELD_LOGIN_ID), 0);
	}

	@Test
	public void metaDataDescribesTheColumns() throws BranchSQLException {
		BranchResultSetMetaData meta = conn.prepareStatement("SELECT QueueNo, EnterTime FROM temp_visit")
				.execute().getMetaData();
		assertEquals(2, meta.getColumnCount());
		assertEquals("QueueNo", meta.getColumnName(1));
		assertEquals("EnterTime", meta.getColumnName(2));
		assertEquals("TIMESTAMP", meta.getColumnType(2));
		assertEquals(2, meta.getColumnIndex("EnterTime"));
		// Lookup by name is case-sensitive and answers -1 rather than throwing for an unknown
		// name.
		assertEquals(-1, meta.getColumnIndex("enterTime"));
	}

	@Test
	public void failuresComeBackAsBranchSQLException() throws BranchSQLException {
		// The misspelt keyword already fails at prepare time.
		assertThrows(BranchSQLException.class, () -> conn.prepareStatement("SELEC * FROM temp_visit"));
		BranchResultSet rs = prepareVisits().execute();
		rs.next();
		assertThrows(BranchSQLException.class, () -> rs.getString("NoSuchColumn"));
		conn.close();
		// After close, preparing on the same connection must also fail with BranchSQLException.
		assertThrows(BranchSQLException.class, () -> conn.prepareStatement("SELECT * FROM temp_visit"));
	}

	@Test
	public void closeClosesTheJdbcConnection() throws BranchSQLException, SQLException {
		conn.close();
		assertTrue(jdbc.isClosed());
	}
}
