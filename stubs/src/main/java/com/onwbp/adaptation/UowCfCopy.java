// Stand-in for the host's UowCfCopy: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfCopy extends com.onwbp.adaptation.UnitOfWork
{

	public void setSourceContent(com.onwbp.adaptation.CfContent a0)
	{
	}

	public void setRequestedName(com.onwbp.adaptation.AdaptationReference a0)
	{
	}

	public void setOwner(com.valbenia.service.Profile a0)
	{
	}

	public void setLocalizedDocumentation(com.onwbp.base.text.bean.LabelDescription a0)
	{
	}

	public com.onwbp.adaptation.CfContent exec_getCreatedInstance()
	{
		return null;
	}
}
