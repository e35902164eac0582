// Stand-in for the host's UowCopyDatasetContent: only the members this module calls.
package com.onwbp.adaptation;

public class UowCopyDatasetContent extends com.onwbp.adaptation.UnitOfWork
{
	public UowCopyDatasetContent(CfContent cfContent, CfContent cfContent2)
	{
	}
}
