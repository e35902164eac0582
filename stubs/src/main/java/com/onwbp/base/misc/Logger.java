// Stand-in for the host's Logger: only the members this module calls.
package com.onwbp.base.misc;

public class Logger
{
	public Logger(String aString)
	{
	}

	public void log()
	{
	}
}
