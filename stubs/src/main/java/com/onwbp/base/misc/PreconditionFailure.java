// Stand-in for the host's PreconditionFailure: only the members this module calls.
package com.onwbp.base.misc;

public class PreconditionFailure
{
	public PreconditionFailure(String aString)
	{
	}
}
