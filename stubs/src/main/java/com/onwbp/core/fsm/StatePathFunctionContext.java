// Stand-in for the host's StatePathFunctionContext: only the members this module calls.
package com.onwbp.core.fsm;

public class StatePathFunctionContext extends com.onwbp.base.rule.ExpressionContext
{
}
