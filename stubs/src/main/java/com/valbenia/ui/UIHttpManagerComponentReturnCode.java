// Stand-in for the host's UIHttpManagerComponentReturnCode: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponentReturnCode
{
	public static final UIHttpManagerComponentReturnCode MERGE_DONE = null;

	public static final UIHttpManagerComponentReturnCode MERGE_ERROR = null;

	public static final UIHttpManagerComponentReturnCode MERGE_CANCEL = null;

	public String format()
	{
		return null;
	}

	public static final com.valbenia.ui.UIHttpManagerComponentReturnCode NOTHING_TO_MERGE = null;
}
