// Stand-in for the host's UIBeanEditor: only the members this module calls.
package com.valbenia.ui;

public class UIBeanEditor
{
	public boolean shallValidateInput(UIRequestContext uIRequestContext)
	{
		return false;
	}

	public void addForDisplay(UIResponseContext uIResponseContext)
	{
	}

	public void addForEdit(UIResponseContext uIResponseContext)
	{
	}

	public void addList(UIResponseContext uIResponseContext)
	{
	}

	public void validateInputList(UIRequestContext uIRequestContext)
	{
	}
	public void addForNull(com.valbenia.ui.UIResponseContext a)
	{
	}
	public com.onwbp.base.text.UserMessage getMessageForSettingNull(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getMessageForSettingValue(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public void validateInput(com.valbenia.ui.UIRequestContext a)
	{
	}
}
