// Stand-in for the host's XPathPredicate: only the members this module calls.
package com.onwbp.base.schema.path;

public class XPathPredicate
{
	public String getValue()
	{
		return null;
	}
}
