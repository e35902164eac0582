// Stand-in for the host's OperationException: only the members this module calls.
package com.valbenia.service;

public class OperationException extends RuntimeException implements com.onwbp.adaptation.NodePermissionException
{
	public static OperationException createError(String string)
	{
		return null;
	}

	public Object getNodeRef()
	{
		return null;
	}

	public java.lang.String getMessageForLocale(java.lang.Object object)
	{
		return null;
	}
}
