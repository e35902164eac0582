// Stand-in for the host's UICustomWidgetComponent: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.widget.UICustomWidget;

public class UICustomWidgetComponent extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public com.valbenia.ui.form.widget.UIWidget getCustomWidget()
	{
		return null;
	}
	public void addPrevalidatingComponent(com.onwbp.core.ui.component.UIComponentChangingValue a, com.onwbp.core.ui.UIBuilder b)
	{
	}

	public UICustomWidgetComponent(ValidationContext aValidationContext, CustomWidgetDisplayMode aCustomWidgetDisplayMode, UICustomWidget aUICustomWidget, MdwBestMatchingWidget aMdwBestMatchingWidget)
	{
	}
	public UICustomWidgetComponent(com.onwbp.base.validation.ValidationContext a, com.valbenia.ui.form.widget.UICustomWidget b, com.valbenia.ui.form.internal.MdwBestMatchingWidget c)
	{
	}
}
