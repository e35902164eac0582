// Stand-in for the host's ActionTransition: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.rule.RuleName;

public class ActionTransition extends Transition
{
	private final Object rule;
	private final Transition next;

	public ActionTransition(RuleName rule, Transition next)
	{
		this.rule = rule;
		this.next = next;
	}

	public ActionTransition(Action rule, Transition next)
	{
		this.rule = rule;
		this.next = next;
	}

	@Override
	public String toString()
	{
		return "ActionTransition(" + (this.rule instanceof RuleName ? this.rule : this.rule.getClass().getSimpleName()) + ", " + this.next + ")";
	}

	public Object getRule()
	{
		return this.rule;
	}

	public Transition getNext()
	{
		return this.next;
	}
}
