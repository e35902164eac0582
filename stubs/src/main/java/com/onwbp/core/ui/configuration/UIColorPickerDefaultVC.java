// Stand-in for the host's UIColorPickerDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIColorPickerDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(com.onwbp.core.ui.component.UIColorPickerComponent a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
