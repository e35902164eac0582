// Stand-in for the host's SncCreateAndAttachProcedureLinkTable: only the members this module calls.
package com.valbenia.cce.association;

public class SncCreateAndAttachProcedureLinkTable implements com.valbenia.service.Procedure
{

	public com.onwbp.adaptation.Adaptation getCreatedRecord()
	{
		return null;
	}

	public SncCreateAndAttachProcedureLinkTable(com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful aContextForCreate, com.valbenia.cce.cache.table.CfOccurrence aCurrentRecord, com.valbenia.cce.association.SncAssociationLinkTable anAssociation)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
