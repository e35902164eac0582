// Stand-in for the host's RequestResult: only the members this module calls.
package com.onwbp.adaptation;

public class RequestResult implements java.lang.AutoCloseable
{
	public boolean isSizeGreaterOrEqual(int index)
	{
		return false;
	}

	public Adaptation nextAdaptation()
	{
		return null;
	}

	public void close()
	{
	}

	public boolean isEmpty()
	{
		return false;
	}

	public int getSize()
	{
		return 0;
	}

	public boolean isSizeEqual(int size)
	{
		return false;
	}
}
