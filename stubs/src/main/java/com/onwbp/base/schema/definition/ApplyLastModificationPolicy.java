// Stand-in for the host's ApplyLastModificationPolicy: only the members this module calls.
package com.onwbp.base.schema.definition;

public class ApplyLastModificationPolicy
{
	public boolean isIgnored()
	{
		return false;
	}
}
