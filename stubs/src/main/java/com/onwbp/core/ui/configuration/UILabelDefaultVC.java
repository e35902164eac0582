// Stand-in for the host's UILabelDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UILabelDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public String getAdditionalHTMLAttributes(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public void doResponse(com.onwbp.core.ui.component.UIComponent a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
}
