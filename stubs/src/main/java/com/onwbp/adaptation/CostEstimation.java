// Stand-in for the host's CostEstimation: only the members this module calls.
package com.onwbp.adaptation;

public class CostEstimation
{
	public boolean isColumnSortDisabled(com.onwbp.base.schema.definition.TNode a, com.onwbp.adaptation.SessionImpl b)
	{
		return false;
	}

	public boolean isComboBoxIncrementalSearchDisabled()
	{
		return false;
	}

	public boolean isTextSearchDisabled(SessionImpl aSessionImpl)
	{
		return false;
	}
}
