// Stand-in for the host's EditExtensionUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.schema.SchemaNode;

public class EditExtensionUserService
{
	public AdaptationReference getExtensionAdaptationName()
	{
		return null;
	}

	public SchemaNode getExtensionNode()
	{
		return null;
	}
}
