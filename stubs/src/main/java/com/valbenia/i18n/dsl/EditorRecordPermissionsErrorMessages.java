// Stand-in for the host's EditorRecordPermissionsErrorMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

import com.onwbp.base.text.UserMessageRef;

public class EditorRecordPermissionsErrorMessages
{
	public static UserMessageRef get_Record_Permissions_Compile_Error(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Compile_Error", arguments);
	}

	public static UserMessageRef get_Record_Permissions_Validation_Error_Inconsistent_Schema(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Validation_Error_Inconsistent_Schema", arguments);
	}
}
