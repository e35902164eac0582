// Stand-in for the host's SncCreateAndAttachProcedureLinkTable: only the members this module calls.
package com.valbenia.cce.association;

public class SncCreateAndAttachProcedureLinkTable
{

	public com.onwbp.adaptation.Adaptation getCreatedRecord()
	{
		return null;
	}
}
