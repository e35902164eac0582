// Stand-in for the host's ArchiveExtractor: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.Archive;

public class ArchiveExtractor
{
	public static AdaptationHome getSourceHomeFromArchive(Archive archive, DspDataspace dspDataspace)
	{
		return null;
	}
}
