// Stand-in for the host's Rule: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class Rule extends com.onwbp.base.schema.scripting.ValidationRule
{
	public String getRulePredicate()
	{
		return null;
	}
}
