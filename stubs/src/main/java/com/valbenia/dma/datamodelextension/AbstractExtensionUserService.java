// Stand-in for the host's AbstractExtensionUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

import com.onwbp.adaptation.AdaptationReference;

public class AbstractExtensionUserService
{
	public AdaptationReference getExtensionAdaptationName()
	{
		return null;
	}
}
