// Stand-in for the host's TabCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class TabCall extends com.valbenia.ui.layout.definition.Expression
{
	public static TabCall getInstance(Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
		return null;
	}
}
