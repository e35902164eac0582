// Stand-in for the host's UsdGroup: only the members this module calls.
package com.valbenia.ui.service.definition;

import com.onwbp.base.text.bean.Label;

public class UsdGroup
{
	public Object getKey()
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}
}
