// Stand-in for the host's D3Broadcast: only the members this module calls.
package com.valbenia.d3;

public class D3Broadcast
{
	public Object broadcast()
	{
		return null;
	}
}
