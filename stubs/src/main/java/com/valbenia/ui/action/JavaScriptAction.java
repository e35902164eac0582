// Stand-in for the host's JavaScriptAction: only the members this module calls.
package com.valbenia.ui.action;

public class JavaScriptAction
{
	public JavaScriptAction(java.lang.String string)
	{
	}
}
