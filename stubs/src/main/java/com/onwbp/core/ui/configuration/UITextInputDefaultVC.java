// Stand-in for the host's UITextInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UITextInputDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UITextInputField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void doResponse(com.onwbp.core.ui.component.UITextInputField a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
