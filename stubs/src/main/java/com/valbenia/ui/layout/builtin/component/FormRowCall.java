// Stand-in for the host's FormRowCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class FormRowCall extends com.valbenia.ui.layout.definition.Expression
{
	public static FormRowCall getInstance(Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5)
	{
		return null;
	}
}
