// Stand-in for the host's D3Repository: only the members this module calls.
package com.valbenia.d3;

public class D3Repository
{
	public static class Mode
	{
	}
}
