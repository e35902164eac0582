// Stand-in for the host's UITextAreaDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UITextAreaDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UITextAreaField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void preValidate(com.onwbp.core.ui.component.UITextAreaField a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
	protected void doResponse(com.onwbp.core.ui.component.UITextAreaField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
