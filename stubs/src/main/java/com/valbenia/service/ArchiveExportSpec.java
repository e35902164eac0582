// Stand-in for the host's ArchiveExportSpec: only the members this module calls.
package com.valbenia.service;

public class ArchiveExportSpec
{
	public void setArchive(Archive archive)
	{
	}

	public void setDifferencesBetweenHomes(com.valbenia.service.comparison.DifferenceBetweenHomes differenceBetweenHomes)
	{
	}

	public void setDifferencesWithMinimalContentsOnRight(boolean flag)
	{
	}

	public void addInstance(com.onwbp.adaptation.AdaptationName adaptationName, boolean flag)
	{
	}

	public void addInstance(com.onwbp.adaptation.AdaptationName adaptationName, com.valbenia.service.InstanceContentSpec instanceContentSpec)
	{
	}

	public Object getDifferencesBetweenHomes()
	{
		return null;
	}

	public com.valbenia.service.Archive getArchive()
	{
		return null;
	}
}
