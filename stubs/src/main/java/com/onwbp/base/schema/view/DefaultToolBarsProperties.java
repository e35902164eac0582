// Stand-in for the host's DefaultToolBarsProperties: only the members this module calls.
package com.onwbp.base.schema.view;

import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;

public class DefaultToolBarsProperties
{
	public String getRecordTop()
	{
		return null;
	}

	public void setTabularViewTop(String string)
	{
	}

	public void setTabularViewRow(String string)
	{
	}

	public void setRecordTop(String string)
	{
	}

	public void setHierarchyViewTop(String string)
	{
	}

	public CtbBeanToolbar getToolBarForLocation(ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public String getTabularViewTop()
	{
		return null;
	}
}
