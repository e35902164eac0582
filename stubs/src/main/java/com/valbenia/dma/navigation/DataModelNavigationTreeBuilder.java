// Stand-in for the host's DataModelNavigationTreeBuilder: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.dma.persistence.DmpModel;

public class DataModelNavigationTreeBuilder
{
	public DntRoot createDataModelNavigationTree(DmpModel dmpModel, SessionImpl sessionImpl)
	{
		return null;
	}

	public DataModelNavigationTreeBuilder(DmpModel dmpModel)
	{
	}
}
