// Stand-in for the host's EditorScriptFunctionMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

import com.onwbp.base.text.UserMessageRef;

public class EditorScriptFunctionMessages
{
	public static UserMessageRef get_Script_Function_Confirmation_Saved(Object... arguments)
	{
		return new UserMessageRef("Script_Function_Confirmation_Saved", arguments);
	}

	public static UserMessageRef get_Script_Function_Label(Object... arguments)
	{
		return new UserMessageRef("Script_Function_Label", arguments);
	}

	public static UserMessageRef get_Script_Function_Schema_Label(Object... arguments)
	{
		return new UserMessageRef("Script_Function_Schema_Label", arguments);
	}
}
