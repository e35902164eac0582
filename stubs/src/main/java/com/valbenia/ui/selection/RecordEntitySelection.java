// Stand-in for the host's RecordEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.Adaptation;

public interface RecordEntitySelection
{
	default Adaptation getRecord()
	{
		return null;
	}

	default Adaptation getDataset()
	{
		return null;
	}
}
