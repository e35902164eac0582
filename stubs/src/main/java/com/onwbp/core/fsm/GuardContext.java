// Stand-in for the host's GuardContext: only the members this module calls.
package com.onwbp.core.fsm;

public class GuardContext extends com.onwbp.base.rule.ExpressionContext
{

}
