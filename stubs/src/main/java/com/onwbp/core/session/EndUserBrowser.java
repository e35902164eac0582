// Stand-in for the host's EndUserBrowser: only the members this module calls.
package com.onwbp.core.session;

public class EndUserBrowser
{
	public boolean isInternetExplorer()
	{
		return false;
	}

	public boolean isFirefox()
	{
		return false;
	}

	public boolean isFirefoxVersionOrHigher(int iValue)
	{
		return false;
	}
	public boolean isInternetExplorer8()
	{
		return false;
	}
	public boolean isInternetExplorer9()
	{
		return false;
	}

	public boolean isChrome()
	{
		return false;
	}

	public boolean isEdge()
	{
		return false;
	}

	public boolean isInternetExplorer10()
	{
		return false;
	}

	public boolean isInternetExplorer11()
	{
		return false;
	}

	public boolean isInternetExplorerVersionOrHigher(int aInt)
	{
		return false;
	}

	public boolean isSafari()
	{
		return false;
	}

	public String getMajorVersion()
	{
		return null;
	}
}
