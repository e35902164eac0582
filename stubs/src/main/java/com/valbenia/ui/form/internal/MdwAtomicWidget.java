// Stand-in for the host's MdwAtomicWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwAtomicWidget implements com.valbenia.ui.form.internal.MdwWidget, com.valbenia.ui.form.widget.UIAtomicWidget
{
	public MdwAtomicWidget(Path aPath)
	{
	}

	protected com.onwbp.core.ui.component.UIComponentChangingValue buildComponent(com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}

	protected com.valbenia.ui.form.widget.UIWidgetFactory<? extends com.valbenia.ui.form.widget.UIWidget> getFactory()
	{
		return null;
	}
}
