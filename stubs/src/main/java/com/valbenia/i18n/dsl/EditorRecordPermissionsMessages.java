// Stand-in for the host's EditorRecordPermissionsMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

import com.onwbp.base.text.UserMessageRef;

public class EditorRecordPermissionsMessages
{
	public static UserMessageRef get_Record_Permissions_Confirmation_Saved(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Confirmation_Saved", arguments);
	}

	public static UserMessageRef get_Record_Permissions_Label(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Label", arguments);
	}

	public static UserMessageRef get_Record_Permissions_Schema_Label(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Schema_Label", arguments);
	}

	public static UserMessageRef get_Record_Permissions_Validation_Warn_Not_Activated(Object... arguments)
	{
		return new UserMessageRef("Record_Permissions_Validation_Warn_Not_Activated", arguments);
	}
}
