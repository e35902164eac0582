// Stand-in for the host's Size: only the members this module calls.
package com.valbenia.ui.base;

import com.valbenia.ui.base.Size.Unit;

public class Size
{
	public static class Unit
	{
		public static final Unit PIXEL = null;

		public static final Unit CHARACTER = null;
	}

	public Size(int index, Unit unit)
	{
	}
}
