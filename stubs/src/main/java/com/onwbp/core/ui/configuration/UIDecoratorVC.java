// Stand-in for the host's UIDecoratorVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDecoratorVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void preValidate(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
	public void doResponse(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b)
	{
	}
	public com.onwbp.core.ui.configuration.UIDecoratorVC getSubUIViewController()
	{
		return null;
	}
	public UIDecoratorVC(com.onwbp.core.ui.configuration.UIAbstractVC a)
	{
	}
	public void doResponse(com.onwbp.core.ui.component.UIComponentOnOneAspect a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
}
