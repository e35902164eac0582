// Stand-in for the host's UIJavaScriptWriter: only the members this module calls.
package com.valbenia.ui;

public interface UIJavaScriptWriter
{
	default UIJavaScriptWriter addJS(String aScript)
	{
		return null;
	}
}
