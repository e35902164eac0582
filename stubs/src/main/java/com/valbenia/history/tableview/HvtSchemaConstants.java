// Stand-in for the host's HvtSchemaConstants: only the members this module calls.
package com.valbenia.history.tableview;

public class HvtSchemaConstants
{

	public static final com.valbenia.schema.Path TX_ID = null;
}
