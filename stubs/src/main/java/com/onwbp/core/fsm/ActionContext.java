// Stand-in for the host's ActionContext: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.schema.path.ParameterName;

public class ActionContext extends com.onwbp.base.rule.ExpressionContext
{
	public boolean isDevelopmentMode()
	{
		return false;
	}

	public void setLocal(ParameterName parameterName, String string)
	{
	}
}
