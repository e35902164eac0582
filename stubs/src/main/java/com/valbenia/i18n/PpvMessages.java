// Stand-in for the host's PpvMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class PpvMessages
{
	public static UserMessageRef get_Perspective_Advanced_Label(Object... arguments)
	{
		return new UserMessageRef("Perspective_Advanced_Label", arguments);
	}

	public static UserMessageRef get_Perspectives_Description(Object... arguments)
	{
		return new UserMessageRef("Perspectives_Description", arguments);
	}

	public static UserMessageRef get_Perspectives_Label(Object... arguments)
	{
		return new UserMessageRef("Perspectives_Label", arguments);
	}

	public static UserMessageRef get_Perspectives_New(Object... arguments)
	{
		return new UserMessageRef("Perspectives_New", arguments);
	}

	public static UserMessageRef get_Perspectives_NewChild(Object... arguments)
	{
		return new UserMessageRef("Perspectives_NewChild", arguments);
	}
}
