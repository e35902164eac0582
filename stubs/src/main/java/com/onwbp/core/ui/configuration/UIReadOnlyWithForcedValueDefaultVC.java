// Stand-in for the host's UIReadOnlyWithForcedValueDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIReadOnlyWithForcedValueDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void doResponse(com.onwbp.core.ui.component.UIReadOnlyWithForcedValue a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	protected void preValidate(com.onwbp.core.ui.component.UIReadOnlyWithForcedValue a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
