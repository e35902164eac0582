// Stand-in for the host's ArchiveImportSpec: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.AdaptationName;

public class ArchiveImportSpec
{
	public void setArchive(Archive archive)
	{
	}

	public void addInstance(AdaptationName adaptationName, boolean flag)
	{
	}

	public com.valbenia.service.Archive getArchive()
	{
		return null;
	}

	public void setMode(com.valbenia.service.ArchiveImportSpecMode mode)
	{
	}
}
