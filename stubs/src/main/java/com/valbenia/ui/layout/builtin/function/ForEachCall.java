// Stand-in for the host's ForEachCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class ForEachCall
{
	public static ForEachCall getInstance(Object aObject, String aString, Object aObject2)
	{
		return null;
	}
}
