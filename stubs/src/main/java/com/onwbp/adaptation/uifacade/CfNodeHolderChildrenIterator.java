// Stand-in for the host's CfNodeHolderChildrenIterator: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfNodeHolderChildrenIterator
{
	public boolean hasNext()
	{
		return false;
	}
	public com.onwbp.adaptation.uifacade.CfNodeHolder next()
	{
		return null;
	}
}
