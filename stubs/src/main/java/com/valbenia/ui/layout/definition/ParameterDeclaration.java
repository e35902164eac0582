// Stand-in for the host's ParameterDeclaration: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class ParameterDeclaration
{
	private final String name;
	private final Type type;
	private final boolean mandatory;
	private final Expression defaultValue;

	public ParameterDeclaration(String aName, Type aType, boolean aMandatory, Expression aDefaultValue)
	{
		this.name = aName;
		this.type = aType;
		this.mandatory = aMandatory;
		this.defaultValue = aDefaultValue;
	}

	public String getName()
	{
		return this.name;
	}

	public Expression getDefaultValue()
	{
		return this.defaultValue;
	}

	public boolean isMandatory()
	{
		return this.mandatory;
	}
}
