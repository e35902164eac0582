// Stand-in for the host's EndUserPlatform: only the members this module calls.
package com.onwbp.core.session;

public class EndUserPlatform
{
	public boolean isTablet()
	{
		return false;
	}

	public boolean isAppleIPad()
	{
		return false;
	}
}
