// Stand-in for the host's EntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;

public interface EntitySelection
{
	default AdaptationTable getTable()
	{
		return null;
	}

	default Adaptation getDataset()
	{
		return null;
	}

	default Adaptation getRecord()
	{
		return null;
	}
}
