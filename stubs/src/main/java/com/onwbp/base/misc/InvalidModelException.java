// Stand-in for the host's InvalidModelException: only the members this module calls.
package com.onwbp.base.misc;

public class InvalidModelException extends RuntimeException
{

	public InvalidModelException()
	{
	}

	public InvalidModelException(String message)
	{
	}
}
