// Stand-in for the host's BuiltInMessages: only the members this module calls.
package com.valbenia.i18n.module;

import com.onwbp.base.text.UserMessageRef;

public class BuiltInMessages
{
	public static UserMessageRef get_Service_Common_Properties_Scope_Description(Object... arguments)
	{
		return new UserMessageRef("Service_Common_Properties_Scope_Description", arguments);
	}

	public static UserMessageRef get_Service_Common_Properties_Scope_Label(Object... arguments)
	{
		return new UserMessageRef("Service_Common_Properties_Scope_Label", arguments);
	}
}
