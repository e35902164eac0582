// Stand-in for the host's UIFormGroupImpl: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormGroupImpl extends com.valbenia.ui.form.UIFormGroup
{
	public UIFormGroupImpl(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec)
	{
	}
	public com.valbenia.schema.Path getPath()
	{
		return null;
	}
	public UIFormGroupImpl(com.valbenia.schema.Path a)
	{
	}
}
