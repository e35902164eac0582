// Stand-in for the host's DatasetEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;

public interface DatasetEntitySelection
{
	default Adaptation getDataset()
	{
		return null;
	}
}
