// Stand-in for the host's UIButtonRelief: only the members this module calls.
package com.valbenia.ui;

public class UIButtonRelief
{
	public static final UIButtonRelief FLAT = null;

	public static final UIButtonRelief EMBOSSED = null;
}
