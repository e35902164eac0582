// Stand-in for the host's UowCfUpdate: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfUpdate extends com.onwbp.adaptation.UnitOfWork
{

	public void setSourceContent(com.onwbp.adaptation.uifacade.CfContentHolderForUpdate sourceContent)
	{
	}

	public com.onwbp.adaptation.CfnChangeSet exec_getChangeSetBeforeTrigger()
	{
		return null;
	}

	public boolean exec_isFailedInHandleAfterModify()
	{
		return false;
	}

	public com.onwbp.adaptation.CfnChangeSet exec_getChangeSet()
	{
		return null;
	}

	public void setTargetName(com.onwbp.adaptation.AdaptationName targetName)
	{
	}

	public void setContentType(Object contentType)
	{
	}
}
