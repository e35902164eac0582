// Stand-in for the host's FacetBean: only the members this module calls.
package com.valbenia.dma.beans;

public class FacetBean
{
	public String getValue()
	{
		return null;
	}
}
