// Stand-in for the host's JavaScriptAction: only the members this module calls.
package com.valbenia.ui.action;

public class JavaScriptAction extends com.valbenia.ui.action.Action
{
	public JavaScriptAction(java.lang.String string)
	{
	}
}
