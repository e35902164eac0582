// Stand-in for the host's HvtSettings: only the members this module calls.
package com.valbenia.history.tableview;

public interface HvtSettings
{

	default String getTableHistoryViewTechnicalColor()
	{
		return null;
	}

	default String getTableHistoryViewCreationColor()
	{
		return null;
	}

	default String getTableHistoryViewDeletionColor()
	{
		return null;
	}

	default String getTableHistoryViewUpdateColor()
	{
		return null;
	}
}
