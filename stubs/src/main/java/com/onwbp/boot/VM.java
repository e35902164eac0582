// Stand-in for the host's VM: only the members this module calls.
package com.onwbp.boot;

public class VM
{
	public static class StartedTime
	{
	}
}
