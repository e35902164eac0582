// Stand-in for the host's EditorScriptFunctionErrorMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

import com.onwbp.base.text.UserMessageRef;

public class EditorScriptFunctionErrorMessages
{
	public static UserMessageRef get_Script_Function_Validation_Error_Inconsistent_Schema(Object... arguments)
	{
		return new UserMessageRef("Script_Function_Validation_Error_Inconsistent_Schema", arguments);
	}
}
