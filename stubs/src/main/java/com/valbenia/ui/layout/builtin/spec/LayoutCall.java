// Stand-in for the host's LayoutCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.spec;

public class LayoutCall
{
	public static LayoutCall getInstance(Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
		return null;
	}
}
