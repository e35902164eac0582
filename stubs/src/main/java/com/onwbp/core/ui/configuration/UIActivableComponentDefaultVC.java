// Stand-in for the host's UIActivableComponentDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIActivableComponentDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void doResponse(com.onwbp.core.ui.component.UIActivableComponent a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
