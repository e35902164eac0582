// Stand-in for the host's Argument: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Argument
{
	private final String name;
	private final Expression value;

	public Argument(String aName, Expression aValue)
	{
		this.name = aName;
		this.value = aValue;
	}

	public String getName()
	{
		return this.name;
	}

	public Expression getValue()
	{
		return this.value;
	}
}
