// Stand-in for the host's UIHttpManagerComponentReturnCode: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponentReturnCode
{
	public static final UIHttpManagerComponentReturnCode MERGE_DONE = new UIHttpManagerComponentReturnCode();

	public static final UIHttpManagerComponentReturnCode MERGE_ERROR = new UIHttpManagerComponentReturnCode();

	public static final UIHttpManagerComponentReturnCode MERGE_CANCEL = new UIHttpManagerComponentReturnCode();

	public String format()
	{
		return null;
	}

	public static final UIHttpManagerComponentReturnCode NOTHING_TO_MERGE = new UIHttpManagerComponentReturnCode();
}
