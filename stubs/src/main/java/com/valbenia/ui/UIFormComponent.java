// Stand-in for the host's UIFormComponent: only the members this module calls.
package com.valbenia.ui;

public class UIFormComponent
{
	public UIFormComponent(com.valbenia.ui.form.UIForm a)
	{
	}
}
