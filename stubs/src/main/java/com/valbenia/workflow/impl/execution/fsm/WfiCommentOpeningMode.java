// Stand-in for the host's WfiCommentOpeningMode: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

public class WfiCommentOpeningMode
{
	public boolean isComment()
	{
		return false;
	}

	public boolean isAccept()
	{
		return false;
	}

	public String name()
	{
		return null;
	}

	public static com.valbenia.workflow.impl.execution.fsm.WfiCommentOpeningMode valueOf(String string)
	{
		return null;
	}

	public static final WfiCommentOpeningMode accept = new WfiCommentOpeningMode();

	public static final WfiCommentOpeningMode comment = new WfiCommentOpeningMode();

	public static final WfiCommentOpeningMode reject = new WfiCommentOpeningMode();
}
