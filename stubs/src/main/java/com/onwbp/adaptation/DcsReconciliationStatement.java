// Stand-in for the host's DcsReconciliationStatement: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliationStatement extends com.onwbp.adaptation.DcsReconciliation_Modify_Remove
{
	public boolean isConflict()
	{
		return false;
	}
}
