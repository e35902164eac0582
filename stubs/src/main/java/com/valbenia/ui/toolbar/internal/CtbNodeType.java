// Stand-in for the host's CtbNodeType: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbNodeType
{
	public static final CtbNodeType SEPARATOR = new CtbNodeType();
}
