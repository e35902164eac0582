// Stand-in for the host's ExpressionContext: only the members this module calls.
package com.onwbp.base.rule;

public class ExpressionContext
{
}
