// Stand-in for the host's UISncDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;

public class UISncDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(UIComponentChangingValue uiComponentChangingValue, UIBuilder uiBuilder)
	{
	}
}
