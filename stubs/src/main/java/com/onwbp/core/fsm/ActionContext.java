// Stand-in for the host's ActionContext: only the members this module calls.
package com.onwbp.core.fsm;

import java.util.Locale;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.service.Session;
import com.valbenia.service.OperationException;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.adaptation.SessionImpl;

public class ActionContext extends com.onwbp.base.rule.ExpressionContext
{
	public void addErrorMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public boolean hasErrors()
	{
		return false;
	}

	public void logWarning(String aString)
	{
	}

	public SessionImpl getSession()
	{
		return null;
	}

	public Locale getCurrentLocale()
	{
		return null;
	}

	public String getLocalParam(ParameterName aParameterName)
	{
		return null;
	}

	public String getOptionalRequestParameterValue(ParameterName parameterName)
	{
		return null;
	}

	public void addInfoMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void logError(String string)
	{
	}

	public void logError(String string, Exception exception)
	{
	}

	public String getOptionalRequestParameterValue(String aString)
	{
		return null;
	}

	public void addWarningMessage(com.onwbp.base.text.UserMessage anUserMessageRef)
	{
	}

	public boolean isDevelopmentMode()
	{
		return false;
	}

	public java.lang.String[] getOptionalRequestParameterValues(com.onwbp.base.schema.path.ParameterName parameterName)
	{
		return null;
	}

	public java.lang.String getString(com.valbenia.schema.Path path)
	{
		return null;
	}

	public void setLocal(ParameterName parameterName, String string)
	{
	}
}
