// Stand-in for the host's Rule: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class Rule
{
	public String getRulePredicate()
	{
		return null;
	}

	public String getUuid()
	{
		return null;
	}
}
