// Stand-in for the host's CfNodeHolderForUpdate: only the members this module calls.
package com.onwbp.adaptation.uifacade;

import com.onwbp.base.schema.definition.TNode;

public class CfNodeHolderForUpdate extends com.onwbp.adaptation.uifacade.CfNodeHolder
{
	public TNode getTNode()
	{
		return null;
	}

	public com.onwbp.adaptation.Adaptation getAdaptation()
	{
		return null;
	}
}
