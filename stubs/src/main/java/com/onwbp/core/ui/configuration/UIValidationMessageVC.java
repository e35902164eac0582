// Stand-in for the host's UIValidationMessageVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIValidationMessageVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(com.onwbp.core.ui.component.UIValidationMessage a, com.onwbp.core.ui.UIBuilder b)
	{
	}
}
