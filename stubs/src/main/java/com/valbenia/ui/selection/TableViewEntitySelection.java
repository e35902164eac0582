// Stand-in for the host's TableViewEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.CfContent;

public interface TableViewEntitySelection extends com.valbenia.ui.selection.EntitySelection
{
	default AdaptationTable getTable()
	{
		return null;
	}

	default Request getSelectedRecords()
	{
		return null;
	}

	default CfContent getDataset()
	{
		return null;
	}

	default Object getDataspace()
	{
		return null;
	}

	default Request getFilteredRecords()
	{
		return null;
	}
}
