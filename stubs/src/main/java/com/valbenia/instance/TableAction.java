// Stand-in for the host's TableAction: only the members this module calls.
package com.valbenia.instance;

public class TableAction
{

	public static final TableAction DUPLICATE = new TableAction();

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
}
