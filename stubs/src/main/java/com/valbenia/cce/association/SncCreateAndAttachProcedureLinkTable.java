// Stand-in for the host's SncCreateAndAttachProcedureLinkTable: only the members this module calls.
package com.valbenia.cce.association;

public class SncCreateAndAttachProcedureLinkTable implements com.valbenia.service.Procedure
{

	public com.onwbp.adaptation.Adaptation getCreatedRecord()
	{
		return null;
	}

	public SncCreateAndAttachProcedureLinkTable(com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful a0, com.valbenia.cce.cache.table.CfOccurrence a1, com.valbenia.cce.association.SncAssociationLinkTable a2)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
