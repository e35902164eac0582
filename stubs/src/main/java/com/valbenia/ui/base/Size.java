// Stand-in for the host's Size: only the members this module calls.
package com.valbenia.ui.base;

public class Size
{
	public static class Unit
	{
	}
}
