// Stand-in for the host's XPathPredicateBuilder: only the members this module calls.
package com.valbenia.workflow.impl.util;

public class XPathPredicateBuilder
{
	public XPathPredicateBuilder(StringBuilder stringBuilder)
	{
	}

	public Object addEqualInt(com.valbenia.schema.Path path, Object object)
	{
		return null;
	}

	public Object addEqualString(com.valbenia.schema.Path path, Object object)
	{
		return null;
	}
}
