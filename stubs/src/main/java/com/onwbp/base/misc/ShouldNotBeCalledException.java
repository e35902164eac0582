// Stand-in for the host's ShouldNotBeCalledException: only the members this module calls.
package com.onwbp.base.misc;

public class ShouldNotBeCalledException extends RuntimeException
{
	public ShouldNotBeCalledException(java.lang.String string)
	{
	}
}
