// Stand-in for the host's UIForm: only the members this module calls.
package com.valbenia.ui.form;

public class UIForm
{
	public boolean shallValidateForm(com.valbenia.ui.form.UIFormContext a)
	{
		return false;
	}
	public void defineHeader(com.valbenia.manager.core.uicomponent.form.UIFormHeaderImpl a, com.valbenia.ui.form.UIFormContext b)
	{
	}
	public void defineBody(com.valbenia.manager.core.uicomponent.form.UIFormBodyImpl a, com.valbenia.ui.form.UIFormContext b)
	{
	}
	public void defineBottomBar(com.valbenia.manager.core.uicomponent.form.UIFormBottomBarImpl a, com.valbenia.ui.form.UIFormContext b)
	{
	}
}
