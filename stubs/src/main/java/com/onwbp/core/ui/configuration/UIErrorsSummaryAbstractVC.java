// Stand-in for the host's UIErrorsSummaryAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIErrorsSummaryAbstractVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void doResponse(com.onwbp.core.ui.component.UIComponent a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
