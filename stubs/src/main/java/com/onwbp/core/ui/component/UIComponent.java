// Stand-in for the host's UIComponent: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

public class UIComponent extends com.valbenia.ui.form.internal.UICustomWidgetComponent
{
	public void doResponse(UIBuilder uIBuilder)
	{
	}

	protected void addTitle(ManagerContext managerContext, UIBuilder uIBuilder)
	{
	}
}
