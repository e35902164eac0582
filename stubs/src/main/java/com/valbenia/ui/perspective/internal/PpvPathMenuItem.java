// Stand-in for the host's PpvPathMenuItem: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPathMenuItem
{

	public static final Object _Name = null;
}
