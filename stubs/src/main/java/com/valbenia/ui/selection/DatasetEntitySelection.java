// Stand-in for the host's DatasetEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;

public interface DatasetEntitySelection extends com.valbenia.ui.selection.DataspaceEntitySelection
{
	default Adaptation getDataset()
	{
		return null;
	}
}
