// Stand-in for the host's UIPasswordInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIPasswordInputDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UIPasswordInputField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	public void preValidateComponent(com.onwbp.core.ui.component.UIPasswordInputField a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
