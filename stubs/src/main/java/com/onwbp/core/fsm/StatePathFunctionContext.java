// Stand-in for the host's StatePathFunctionContext: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.session.RequestContext;

public class StatePathFunctionContext extends com.onwbp.base.rule.ExpressionContext
{
	public void addErrorMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public RequestContext getRequestContext()
	{
		return null;
	}

	public boolean hasErrors()
	{
		return false;
	}

	public String getOptionalRequestParameterValue(String aString)
	{
		return null;
	}

	public java.lang.String[] getOptionalRequestParameterValues(com.onwbp.base.schema.path.ParameterName parameterName)
	{
		return null;
	}

	public com.onwbp.core.fsm.StatePath getCurrentStatePath()
	{
		return null;
	}
}
