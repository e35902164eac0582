// Stand-in for the host's UIForm: only the members this module calls.
package com.valbenia.ui.form;

public class UIForm
{
	public boolean shallValidateForm(com.valbenia.ui.form.UIFormContext a)
	{
		return false;
	}
	public void defineHeader(UIFormHeader a, com.valbenia.ui.form.UIFormContext b)
	{
	}
	public void defineBody(UIFormBody a, com.valbenia.ui.form.UIFormContext b)
	{
	}
	public void defineBottomBar(UIFormBottomBar a, com.valbenia.ui.form.UIFormContext b)
	{
	}
}
