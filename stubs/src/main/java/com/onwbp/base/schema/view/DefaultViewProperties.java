// Stand-in for the host's DefaultViewProperties: only the members this module calls.
package com.onwbp.base.schema.view;

import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.onwbp.base.misc.JavaBeanSpecification;

public class DefaultViewProperties
{
	public UIWidget getWidget()
	{
		return null;
	}

	public AssociationViewProperties getAssociationViews()
	{
		return null;
	}

	public TabularViewOnSingleTable getTabularView()
	{
		return null;
	}

	public void setHidden(boolean flag)
	{
	}

	public void setHiddenInDataServices(boolean flag)
	{
	}

	public void setTabularView(TabularViewOnSingleTable aTabularViewOnSingleTable)
	{
	}

	public boolean isHidden()
	{
		return false;
	}

	public DefaultToolBarsProperties getToolbars()
	{
		return null;
	}

	public com.valbenia.ui.form.widget.UIWidgetFactory<?> getWidgetFactory()
	{
		return null;
	}

	public JavaBeanSpecification getWidgetSpec()
	{
		return null;
	}
	public com.onwbp.base.schema.view.NodeDisplayMode getNodeDisplayModeOnDisplayMode()
	{
		return null;
	}

	public com.onwbp.base.schema.view.HiddenInViewsPolicy getHiddenInViewsPolicy()
	{
		return null;
	}

	public void setDisplayMode(String string)
	{
	}
}
