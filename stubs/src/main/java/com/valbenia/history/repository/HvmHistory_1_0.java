// Stand-in for the host's HvmHistory_1_0: only the members this module calls.
package com.valbenia.history.repository;

public class HvmHistory_1_0
{
	public static final com.valbenia.schema.SchemaNode _History_Transactions = null;
	public static final com.valbenia.schema.SchemaNode _History_Profiles = null;
	public static final com.valbenia.schema.SchemaNode _History_Rro = null;
}
