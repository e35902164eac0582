// Stand-in for the host's UowPrinterMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class UowPrinterMessages
{
	public static UserMessageRef get_AddErrorCannotCreateSincePrimaryKeyUsed(Object... arguments)
	{
		return new UserMessageRef("AddErrorCannotCreateSincePrimaryKeyUsed", arguments);
	}

	public static UserMessageRef get_AddErrorOperationNotAllowed(Object... arguments)
	{
		return new UserMessageRef("AddErrorOperationNotAllowed", arguments);
	}

	public static UserMessageRef get_Add_CreateOccurrence_Error(Object... arguments)
	{
		return new UserMessageRef("Add_CreateOccurrence_Error", arguments);
	}
}
