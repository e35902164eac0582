// Stand-in for the host's HvmHistory_1_0: only the members this module calls.
package com.valbenia.history.repository;

public class HvmHistory_1_0
{
	public static final class _History_Transactions
	{
		public static final com.valbenia.schema.Path _TxId = com.valbenia.schema.Path.parse("/_History_Transactions/_TxId");

		public static com.valbenia.schema.Path getPathInSchema()
		{
			return null;
		}
	}
	public static final class _History_Profiles
	{
		public static com.valbenia.schema.Path getPathInSchema()
		{
			return null;
		}
	}
	public static final class _History_Rro
	{
		public static com.valbenia.schema.Path getPathInSchema()
		{
			return null;
		}
	}
}
