// Stand-in for the host's CfNodeHolderForUpdate: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfNodeHolderForUpdate extends com.onwbp.adaptation.uifacade.CfNodeHolder
{
	public com.onwbp.adaptation.Adaptation getAdaptation()
	{
		return null;
	}
}
