// Stand-in for the host's HiddenInViewsPolicy: only the members this module calls.
package com.onwbp.base.schema.view;

public class HiddenInViewsPolicy
{
	public boolean isAlwaysHiddenInViews()
	{
		return false;
	}
}
