// Stand-in for the host's TableEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;

public interface TableEntitySelection extends com.valbenia.ui.selection.DatasetEntitySelection
{
	default AdaptationTable getTable()
	{
		return null;
	}

	default Adaptation getRecord()
	{
		return null;
	}

	default Adaptation getDataset()
	{
		return null;
	}
}
