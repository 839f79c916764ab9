/*
 * Checks that a new mapping returns the plain names visit, event and matter, that the last
 * setTableName call for a table wins, and that an unknown table yields null.
 */
package com.raltarel.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DatabaseTableMappingTest {
	@Test
	public void mapsEachTableToItselfUntilRenamed() {
		DatabaseTableMapping map = new DatabaseTableMapping();
		assertEquals("visit", map.getTableName(DatabaseTableMapping.TABLE_VISIT));
		assertEquals("event", map.getTableName(DatabaseTableMapping.TABLE_EVENT));
		assertEquals("matter", map.getTableName(DatabaseTableMapping.TABLE_MATTER));

		map.setTableName(DatabaseTableMapping.TABLE_VISIT, "old_visit");
		map.setTableName(DatabaseTableMapping.TABLE_VISIT, "new_visit");
		assertEquals("new_visit", map.getTableName(DatabaseTableMapping.TABLE_VISIT));
		// queue is not one of the three mapped tables, so no name is returned.
		assertNull(map.getTableName("queue"));
	}
}
