// Stand-in for the host's ConditionContext: only the members this module calls.
package com.onwbp.core.fsm;

public class ConditionContext extends com.onwbp.base.rule.ExpressionContext
{
}
