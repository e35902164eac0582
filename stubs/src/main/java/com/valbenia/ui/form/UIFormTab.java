// Stand-in for the host's UIFormTab: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormTab<T>
{
	public UIFormTab(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec, com.valbenia.userservice.UserServicePane userServicePane)
	{
	}
}
