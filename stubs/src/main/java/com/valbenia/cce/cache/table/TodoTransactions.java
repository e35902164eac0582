// Stand-in for the host's TodoTransactions: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TodoTransactions
{
	public static void jfb(java.lang.String string)
	{
	}
}
