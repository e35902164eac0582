// Stand-in for the host's DmeExtensionHolder: only the members this module calls.
package com.valbenia.dma.datamodelextension;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.modeling.extensions.DataModelExtensionDeclaration;

public class DmeExtensionHolder
{
	public Adaptation getDataset()
	{
		return null;
	}

	public DataModelExtensionKey getKey()
	{
		return null;
	}

	public DataModelExtensionDeclaration getDeclaration()
	{
		return null;
	}

	public String getDescription()
	{
		return null;
	}
}
