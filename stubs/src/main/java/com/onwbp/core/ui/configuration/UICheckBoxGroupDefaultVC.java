// Stand-in for the host's UICheckBoxGroupDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UICheckBoxGroupDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(com.onwbp.core.ui.component.UICheckBoxGroup_Internal a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void preValidate(com.onwbp.core.ui.component.UICheckBoxGroup_Internal a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
