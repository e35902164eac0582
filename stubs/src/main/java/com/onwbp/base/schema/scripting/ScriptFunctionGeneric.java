// Stand-in for the host's ScriptFunctionGeneric: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class ScriptFunctionGeneric
{
	public String getXPathExpression()
	{
		return null;
	}
}
