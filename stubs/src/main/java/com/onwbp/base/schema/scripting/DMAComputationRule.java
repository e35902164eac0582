// Stand-in for the host's DMAComputationRule: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class DMAComputationRule
{
	public void setPredicate(String string)
	{
	}

	public String getPredicate()
	{
		return null;
	}

	public void setUuid(String string)
	{
	}
}
