// Stand-in for the host's UserMessageString: only the members this module calls.
package com.onwbp.base.text;

import java.util.Locale;

public class UserMessageString implements com.onwbp.base.text.UserMessage
{
	public void setString(Locale aLocale, String aString)
	{
	}

	public UserMessageString()
	{
	}

	public UserMessageString(Severity aSeverity, String aString, Object anObject, Object anObject2)
	{
	}

	public static UserMessageString createError(String aString)
	{
		return null;
	}
}
