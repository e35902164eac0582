// Stand-in for the host's UINodePermissionUtils: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UINodePermissionUtils
{
	public static com.valbenia.service.AccessPermission getNodeAccessPermissionForForm(com.onwbp.base.validation.ValueWrapper valueWrapper, com.valbenia.schema.Path path)
	{
		return null;
	}
}
