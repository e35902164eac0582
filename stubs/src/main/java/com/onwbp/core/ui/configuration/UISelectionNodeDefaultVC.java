// Stand-in for the host's UISelectionNodeDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UISelectionNodeDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public com.valbenia.ui.UIButtonSpecJSAction getPreviewButton(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	protected void doResponse(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
