// Stand-in for the host's UIListComboBox: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIListComboBox extends com.onwbp.core.ui.component.UIIncrementalSearchSelector
{
	public java.util.List<String> formatOccurrencesListOrRedisplay(com.onwbp.core.ui.UIBuilder a, boolean b)
	{
		return null;
	}
	public java.util.List<?> getValueList(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
}
