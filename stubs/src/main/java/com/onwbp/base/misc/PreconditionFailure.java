// Stand-in for the host's PreconditionFailure: only the members this module calls.
package com.onwbp.base.misc;

public class PreconditionFailure extends RuntimeException
{
	public PreconditionFailure(String aString)
	{
		super(aString);
	}
}
