// Stand-in for the host's CfContentHolderForUpdate: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public interface CfContentHolderForUpdate extends com.onwbp.adaptation.uifacade.CfContentHolder
{
	public boolean isForCreate();
}
