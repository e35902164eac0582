// Stand-in for the host's JBSPropertyDeclaration: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSPropertyDeclaration
{
	public java.lang.Boolean getInput()
	{
		return null;
	}

	public java.lang.String getName()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public String getValue()
	{
		return null;
	}
}
