// Stand-in for the host's UIListComboBox: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.schema.Path;

public interface UIListComboBox extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	default Path getBasicAspectPath()
	{
		return null;
	}
	public String getInputName();
	public java.util.List<String> formatOccurrencesListOrRedisplay(com.onwbp.core.ui.UIBuilder a, boolean b);
	public java.util.List<?> getValueList(com.onwbp.core.ui.UIBuilder a);
	public com.valbenia.schema.Path getAspectPath(com.onwbp.core.ui.UIBuilder a);
	public com.valbenia.ui.form.widget.UIWidget getWidget();
}
