// Stand-in for the host's UIDateInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDateInputDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void defaultPreValidateParts(com.onwbp.core.ui.component.UIDateInputField a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
	public String[] defaultResponseInParts(boolean a, com.onwbp.core.ui.component.UIDateInputField b, com.onwbp.core.ui.UIBuilder c)
	{
		return null;
	}
	protected void doResponse(com.onwbp.core.ui.component.UIDateInputField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void preValidate(com.onwbp.core.ui.component.UIDateInputField a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
