// Stand-in for the host's WfhStateTime: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhStateTime
{
	public boolean isFuture()
	{
		return false;
	}

	public com.onwbp.base.text.UserMessageRef getLabel()
	{
		return null;
	}

	public boolean isPast()
	{
		return false;
	}

	public static final WfhStateTime PAST = new WfhStateTime();

	public static final WfhStateTime TODO = new WfhStateTime();
}
