// Stand-in for the host's ActionContext: only the members this module calls.
package com.onwbp.core.fsm;

public class ActionContext extends com.onwbp.base.rule.ExpressionContext
{
}
