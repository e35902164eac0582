// Stand-in for the host's UIRadioButtonGroupDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIRadioButtonGroupDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public String getAdditionalHTMLAttributes(com.onwbp.core.ui.component.UIRadioButtonGroup_Internal a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	protected void doResponse(com.onwbp.core.ui.component.UIRadioButtonGroup_Internal a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
