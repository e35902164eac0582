// Stand-in for the host's UIDropDownBoxMultipleDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDropDownBoxMultipleDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void addAttributes(com.onwbp.core.ui.component.UIDropDownBoxMultiple a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
