// Stand-in for the host's UIDisplayValueDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDisplayValueDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
