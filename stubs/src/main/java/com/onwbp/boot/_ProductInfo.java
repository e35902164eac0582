// Stand-in for the host's _ProductInfo: only the members this module calls.
package com.onwbp.boot;

public class _ProductInfo
{
	public static class ReleaseState
	{
	}
}
