// Stand-in for the host's UIDisplayMode: only the members this module calls.
package com.valbenia.ui;

public enum UIDisplayMode
{
	IFRAME_EMBEDDED,
	MODAL,
	WORKSPACE
}
