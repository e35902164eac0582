// Stand-in for the host's UIDatasetField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;

public class UIDatasetField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public static ExtraInfos getAnonymousInfosAbout(String string, TNode tNode, Object object, UIBuilder uIBuilder, CfContentHolder cfContentHolder)
	{
		return null;
	}

	public UIDatasetField()
	{
	}

	public UIDatasetField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIDatasetSelector aSelector)
	{
	}

	public UIDatasetField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
