// Stand-in for the host's UICheckBoxDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UICheckBoxDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UICheckBox_Internal a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void doResponse(com.onwbp.core.ui.component.UICheckBox_Internal a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void preValidate(com.onwbp.core.ui.component.UICheckBox_Internal a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
