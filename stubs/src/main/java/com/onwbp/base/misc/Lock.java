// Stand-in for the host's Lock: only the members this module calls.
package com.onwbp.base.misc;

public class Lock
{
	public Lock(String string)
	{
	}
}
