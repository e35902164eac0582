// Stand-in for the host's ConditionalTransition: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.rule.RuleName;

public class ConditionalTransition extends Transition
{
	private final Object rule;
	private final Transition ifTrue;
	private final Transition ifFalse;

	public ConditionalTransition(RuleName rule, Transition ifTrue, Transition ifFalse)
	{
		this.rule = rule;
		this.ifTrue = ifTrue;
		this.ifFalse = ifFalse;
	}

	public ConditionalTransition(ConditionInClass rule, Transition ifTrue, Transition ifFalse)
	{
		this.rule = rule;
		this.ifTrue = ifTrue;
		this.ifFalse = ifFalse;
	}

	@Override
	public String toString()
	{
		return "ConditionalTransition(" + (this.rule instanceof RuleName ? this.rule : this.rule.getClass().getSimpleName()) + ", " + this.ifTrue + ", " + this.ifFalse + ")";
	}

	public Object getRule()
	{
		return this.rule;
	}

	public Transition getIfTrue()
	{
		return this.ifTrue;
	}

	public Transition getIfFalse()
	{
		return this.ifFalse;
	}
}
