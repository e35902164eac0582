// Stand-in for the host's _rulePackageBridge: only the members this module calls.
package com.onwbp.base.rule;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;

public class _rulePackageBridge
{
	public static UIBuilder getUIBuilder(ConditionContext aConditionContext)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(ExpressionContext expressionContext)
	{
		return null;
	}

	public static com.onwbp.core.session.AbstractBuilder getBuilder(com.onwbp.base.rule.ExpressionContext expressionContext)
	{
		return null;
	}
}
