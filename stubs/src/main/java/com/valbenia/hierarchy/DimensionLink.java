// Stand-in for the host's DimensionLink: only the members this module calls.
package com.valbenia.hierarchy;

public class DimensionLink
{
	public boolean isLinkedByLinkTable()
	{
		return false;
	}
}
