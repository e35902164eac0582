// Stand-in for the host's HomeSpecs: only the members this module calls.
package com.valbenia.instance;

public class HomeSpecs
{
	public static final HomeSpecs SINGLETON = new HomeSpecs();

	public com.valbenia.instance.HomeSpec getHomeSpec(com.valbenia.instance.HomeKey homeKey)
	{
		return null;
	}

	public java.util.List<com.valbenia.cce.cache.dataspace.DspDataspace> getHomesReservedForAdministration(com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public boolean isReservedForAdministration(java.lang.Object object)
	{
		return false;
	}

	public boolean isReservedBranch(HomeKey homeKey)
	{
		return false;
	}
}
