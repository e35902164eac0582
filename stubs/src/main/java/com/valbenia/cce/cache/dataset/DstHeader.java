// Stand-in for the host's DstHeader: only the members this module calls.
package com.valbenia.cce.cache.dataset;

public class DstHeader
{
	public com.onwbp.adaptation.AdaptationName getReference()
	{
		return null;
	}
}
