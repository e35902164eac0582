// Stand-in for the host's WizardSchemaMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class WizardSchemaMessages
{
	public static UserMessageRef get_Context_AdminLogin_Label(Object... arguments)
	{
		return new UserMessageRef("Context_AdminLogin_Label", arguments);
	}

	public static UserMessageRef get_Context_AdminLogin_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_AdminLogin_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_Context_AdminPassword_Label(Object... arguments)
	{
		return new UserMessageRef("Context_AdminPassword_Label", arguments);
	}

	public static UserMessageRef get_Context_AdminPassword_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_AdminPassword_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_Context_Label(Object... arguments)
	{
		return new UserMessageRef("Context_Label", arguments);
	}

	public static UserMessageRef get_Context_LicenseKey_Label(Object... arguments)
	{
		return new UserMessageRef("Context_LicenseKey_Label", arguments);
	}

	public static UserMessageRef get_Context_LicenseKey_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_LicenseKey_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_Context_RepositoryID_Label(Object... arguments)
	{
		return new UserMessageRef("Context_RepositoryID_Label", arguments);
	}

	public static UserMessageRef get_Context_RepositoryID_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_RepositoryID_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_Context_RepositoryLabel_Label(Object... arguments)
	{
		return new UserMessageRef("Context_RepositoryLabel_Label", arguments);
	}

	public static UserMessageRef get_Context_RepositoryLabel_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_RepositoryLabel_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_Context_UserLogin_Label(Object... arguments)
	{
		return new UserMessageRef("Context_UserLogin_Label", arguments);
	}

	public static UserMessageRef get_Context_UserPassword_Label(Object... arguments)
	{
		return new UserMessageRef("Context_UserPassword_Label", arguments);
	}

	public static UserMessageRef get_Context_UserPassword_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("Context_UserPassword_Mandatory_ErrorMessage", arguments);
	}
}
