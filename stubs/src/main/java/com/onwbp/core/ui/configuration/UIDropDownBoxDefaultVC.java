// Stand-in for the host's UIDropDownBoxDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDropDownBoxDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UIDropDownBox a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void doResponse(com.onwbp.core.ui.component.UIDropDownBox a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
