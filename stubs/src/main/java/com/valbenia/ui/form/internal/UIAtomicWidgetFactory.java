// Stand-in for the host's UIAtomicWidgetFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UIAtomicWidgetFactory<T extends com.valbenia.ui.form.widget.UIWidget> implements com.valbenia.ui.form.widget.UIWidgetFactory<T>
{
	public void initialize(Object anObject)
	{
	}

	protected void setupWidget(com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.definition.SchemaCompiler aCompiler)
	{
	}

	protected void initialize_atomicWidget(T aWidget)
	{
	}

	protected boolean isAvailableForType(com.valbenia.ui.form.internal.MdwNodeSpec aSpec)
	{
		return false;
	}
}
