// Stand-in for the host's UIDatasetField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;

public class UIDatasetField
{
	public static ExtraInfos getAnonymousInfosAbout(String string, TNode tNode, Object object, UIBuilder uIBuilder, CfContentHolder cfContentHolder)
	{
		return null;
	}
}
