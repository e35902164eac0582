// Stand-in for the host's UIButtonRelief: only the members this module calls.
package com.valbenia.ui;

public class UIButtonRelief
{
	public static final UIButtonRelief FLAT = new UIButtonRelief();

	public static final UIButtonRelief EMBOSSED = new UIButtonRelief();
}
