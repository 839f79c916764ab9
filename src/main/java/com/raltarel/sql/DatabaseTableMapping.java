/*
 * Holds string constants for logical table names and column names, plus a mutable map that turns a
 * logical table name into the physical one to query. A new instance maps each of the three logical
 * tables to itself. Callers may then overwrite entries with setTableName, and getTableName reads
 * the current entry.
 */
package com.raltarel.sql;

import java.util.HashMap;
import java.util.Map;

public class DatabaseTableMapping {
	public static final String TABLE_VISIT = "visit";
	public static final String TABLE_EVENT = "event";
	public static final String TABLE_MATTER = "matter";
	
    public static final String FIELD_BRANCH_NO = "BranchNo";
    public static final String FIELD_BRANCH_NAME = "BranchName";

    public static final String FIELD_TIME_STAMP = "TmStamp";
    public static final String FIELD_REG_DATE = "RegDate";
    public static final String FIELD_TRANS_ID = "TransId";
    public static final String FIELD_TRACK_NO = "TrackNo";
    public static final String FIELD_APP_TIME = "AppTime";
    public static final String FIELD_ENTER_TIME = "EnterTime";
    public static final String FIELD_START_TIME = "StartTime";
    public static final String FIELD_NEXT_TIME = "NextTime";
    public static final String FIELD_CONF_TIME = "ConfTime";
    public static final String FIELD_END_TIME = "EndTime";
    public static final String FIELD_BUTTON = "Button";
    public static final String FIELD_CATEGORY = "Category";
    public static final String FIELD_LOGIN_ID = "LoginId";
    public static final String FIELD_PRINTER = "Printer";
    public static final String FIELD_PRIORITY = "Priority";
    public static final String FIELD_WORKSTATION = "WStation";
    public static final String FIELD_QUEUE_NO = "QueueNo";
    public static final String FIELD_CAUSED_TYPE = "CausedType";
    public static final String FIELD_STATUS_TYPE = "StatusType";
    public static final String FIELD_QUEUE_POS = "QueuePos";
    public static final String FIELD_SCHEDULE = "Schedule";

    public static final String FIELD_BUTTON_NAME = "BtnName";
    public static final String FIELD_CATEGORY_NAME = "CatName";
    public static final String FIELD_LOGIN_NAME = "LoginName";
    public static final String FIELD_CUST_INFO_NO = "CustInfoNo";
    public static final String FIELD_STAFF_INFO_NO = "StafInfoNo";
    public static final String FIELD_NOTE_TEXT = "NoteText";

    /**
     * Event column constants reuse the strings of the general ones: FIELD_EVENT_WORKSTATION_NO
     * equals FIELD_WORKSTATION, FIELD_EVENT_BRANCH_NO equals FIELD_BRANCH_NO, FIELD_EVENT_REG_DATE
     * equals FIELD_REG_DATE and FIELD_EVENT_LOGIN_NO equals FIELD_LOGIN_ID.
     */
    public static final String FIELD_EVENT_WORKSTATION_NO = "WStation";
    public static final String FIELD_EVENT_BRANCH_NO = "BranchNo";
    public static final String FIELD_EVENT_REG_DATE = "RegDate";
    public static final String FIELD_EVENT_REG_TIME = "RegTime";
    public static final String FIELD_EVENT_TYPE = "EventType";
    public static final String FIELD_EVENT_LOGIN_NO = "LoginId";
	
    /**
     * Keyed by logical table name; each instance owns its own map, so renaming a table in one
     * mapping leaves other mappings untouched.
     */
    private Map<String, String> map = new HashMap<String, String>();
    
	public DatabaseTableMapping() {
		setTableName(TABLE_EVENT, TABLE_EVENT);
		setTableName(TABLE_VISIT, TABLE_VISIT);
		setTableName(TABLE_MATTER, TABLE_MATTER);
	}
	
	/**
	 * Returns null for a key that was never set.
	 */
	public String getTableName( String key ) {
		return map.get(key);
	}
	
	/**
	 * Overwrites any earlier entry, e.g. setTableName("event", "temp_event") makes
	 * getTableName("event") return temp_event.
	 */
	public void setTableName( String orgName, String newName ) {
		map.put(orgName, newName);
	}
}
