// Stand-in for the host's WithReason: only the members this module calls.
package com.valbenia.tools;

public class WithReason<T>
{

	public Boolean getValue()
	{
		return null;
	}

	public java.util.Optional<com.onwbp.base.text.UserMessage> getReason()
	{
		return null;
	}
}
