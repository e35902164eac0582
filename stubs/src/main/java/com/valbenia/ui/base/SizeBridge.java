// Stand-in for the host's SizeBridge: only the members this module calls.
package com.valbenia.ui.base;

public class SizeBridge
{
	public static Object getUnitSymbol(com.valbenia.ui.base.Size.Unit unit)
	{
		return null;
	}
}
