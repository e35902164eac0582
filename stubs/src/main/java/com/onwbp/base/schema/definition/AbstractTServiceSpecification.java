// Stand-in for the host's AbstractTServiceSpecification: only the members this module calls.
package com.onwbp.base.schema.definition;

public class AbstractTServiceSpecification
{
	public boolean isDisplayInMenu()
	{
		return false;
	}
}
