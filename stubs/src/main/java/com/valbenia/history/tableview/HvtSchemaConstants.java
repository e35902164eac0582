// Stand-in for the host's HvtSchemaConstants: only the members this module calls.
package com.valbenia.history.tableview;

public class HvtSchemaConstants
{

	public static final com.valbenia.history.tableview.HvtSchemaConstants TX_ID = null;
}
