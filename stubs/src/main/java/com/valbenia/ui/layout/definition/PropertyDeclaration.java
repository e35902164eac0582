// Stand-in for the host's PropertyDeclaration: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class PropertyDeclaration
{
	private final String name;
	private final Type type;

	public PropertyDeclaration(String aName, Type aType)
	{
		this.name = aName;
		this.type = aType;
	}

}
