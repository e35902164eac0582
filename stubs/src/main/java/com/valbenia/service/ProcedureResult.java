// Stand-in for the host's ProcedureResult: only the members this module calls.
package com.valbenia.service;

import java.util.Locale;

public class ProcedureResult
{
	public boolean hasFailed()
	{
		return false;
	}

	public OperationException getException()
	{
		return null;
	}

	public String getExceptionFullMessage(Locale aLocale)
	{
		return null;
	}
}
