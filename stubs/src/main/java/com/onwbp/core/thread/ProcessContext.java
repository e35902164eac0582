// Stand-in for the host's ProcessContext: only the members this module calls.
package com.onwbp.core.thread;

public class ProcessContext
{
	public static ProcessContext forCurrentProcess()
	{
		return null;
	}

	public boolean isCancelled()
	{
		return false;
	}
}
