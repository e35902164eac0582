// Stand-in for the host's DefaultTableViewProperties: only the members this module calls.
package com.onwbp.base.schema.view;

public class DefaultTableViewProperties
{
	public DefaultToolBarsProperties getToolbars()
	{
		return null;
	}

	public void setToolbars(DefaultToolBarsProperties defaultToolBarsProperties)
	{
	}
}
