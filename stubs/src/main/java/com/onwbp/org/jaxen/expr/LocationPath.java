// Stand-in for the host's LocationPath: only the members this module calls.
package com.onwbp.org.jaxen.expr;

public class LocationPath
{
	public String getRawPath()
	{
		return null;
	}
}
