// Stand-in for the host's DynamicTransition: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.rule.RuleName;

public class DynamicTransition extends Transition
{
	private final Object rule;
	private final Transition otherwise;

	public DynamicTransition(RuleName rule, Transition otherwise)
	{
		this.rule = rule;
		this.otherwise = otherwise;
	}

	public DynamicTransition(StatePathFunctionInClass rule, Transition otherwise)
	{
		this.rule = rule;
		this.otherwise = otherwise;
	}

	@Override
	public String toString()
	{
		return "DynamicTransition(" + (this.rule instanceof RuleName ? this.rule : this.rule.getClass().getSimpleName()) + ", " + this.otherwise + ")";
	}

	public Object getRule()
	{
		return this.rule;
	}

	public Transition getOtherwise()
	{
		return this.otherwise;
	}
}
