// Stand-in for the host's ValidationGuardSequence: only the members this module calls.
package com.onwbp.core.fsm;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.rule.RuleName;

public class ValidationGuardSequence extends ValidationGuard
{
	public static final ValidationGuardSequence Void = new ValidationGuardSequence();

	private final List<RuleName> rules = new ArrayList<>();

	public ValidationGuardSequence add(RuleName rule)
	{
		this.rules.add(rule);
		return this;
	}

	@Override
	public String toString()
	{
		return this.rules.isEmpty() ? "Void" : "guards" + this.rules;
	}

	public List<RuleName> getRules()
	{
		return this.rules;
	}
}
