// Stand-in for the host's DataspaceEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface DataspaceEntitySelection extends com.valbenia.ui.selection.EntitySelection
{
	default com.onwbp.adaptation.AdaptationHome getDataspace()
	{
		return null;
	}
}
