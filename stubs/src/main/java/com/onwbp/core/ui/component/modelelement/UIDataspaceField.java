// Stand-in for the host's UIDataspaceField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.core.ui.UIBuilder;

public class UIDataspaceField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public static ExtraInfos getAnonymousInfosAbout(String string, Object object, UIBuilder uIBuilder)
	{
		return null;
	}

	public UIDataspaceField()
	{
	}

	public UIDataspaceField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIDataspaceSelector aSelector)
	{
	}

	public UIDataspaceField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
