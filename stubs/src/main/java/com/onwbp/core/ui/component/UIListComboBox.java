// Stand-in for the host's UIListComboBox: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.schema.Path;

public class UIListComboBox extends com.onwbp.core.ui.component.UIIncrementalSearchSelector
{
	public Path getBasicAspectPath()
	{
		return null;
	}
	public String getInputName()
	{
		return null;
	}
	public java.util.List<String> formatOccurrencesListOrRedisplay(com.onwbp.core.ui.UIBuilder a, boolean b)
	{
		return null;
	}
	public java.util.List<?> getValueList(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.valbenia.schema.Path getAspectPath(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
}
