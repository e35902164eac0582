// Stand-in for the host's RuleName: only the members this module calls.
package com.onwbp.base.rule;

public class RuleName
{
	private final Class<?> ruleClass;

	private RuleName(Class<?> ruleClass)
	{
		this.ruleClass = ruleClass;
	}

	public static RuleName forRuleNameInWebProcess(Class<?> ruleClass)
	{
		return new RuleName(ruleClass);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof RuleName && this.ruleClass == ((RuleName) o).ruleClass;
	}

	@Override
	public int hashCode()
	{
		return this.ruleClass.hashCode();
	}

	@Override
	public String toString()
	{
		return this.ruleClass.getSimpleName();
	}

	public Class<?> getRuleClass()
	{
		return this.ruleClass;
	}
}
