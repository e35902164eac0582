// Stand-in for the host's OperationException: only the members this module calls.
package com.valbenia.service;

public class OperationException extends RuntimeException implements com.onwbp.adaptation.NodePermissionException
{
	public static OperationException createError(String string)
	{
		return null;
	}

	public java.lang.String getMessageForLocale(java.util.Locale locale)
	{
		return null;
	}

	public static OperationException createError(com.onwbp.base.text.UserMessage aMessage)
	{
		return null;
	}
}
