// Stand-in for the host's Property: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Property
{
	private final String name;
	private final Expression value;

	public Property(String aName, Expression aValue)
	{
		this.name = aName;
		this.value = aValue;
	}

	public Expression getValue()
	{
		return this.value;
	}
}
