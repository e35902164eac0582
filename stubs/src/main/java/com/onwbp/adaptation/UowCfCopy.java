// Stand-in for the host's UowCfCopy: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfCopy extends com.onwbp.adaptation.UnitOfWork
{

	public void setSourceContent(com.onwbp.adaptation.CfContent sourceContent)
	{
	}

	public void setRequestedName(com.onwbp.adaptation.AdaptationReference requestedName)
	{
	}

	public void setOwner(com.valbenia.service.Profile owner)
	{
	}

	public void setLocalizedDocumentation(com.onwbp.base.text.bean.LabelDescription localizedDocumentation)
	{
	}

	public com.onwbp.adaptation.CfContent exec_getCreatedInstance()
	{
		return null;
	}
}
