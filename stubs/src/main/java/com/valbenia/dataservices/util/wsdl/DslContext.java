// Stand-in for the host's DslContext: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslContext
{
	public java.util.List<com.onwbp.base.schema.definition.TNode> getAllTableNodes()
	{
		return null;
	}

	public boolean isCreateAllowed(com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return false;
	}

	public boolean isUpdateAllowed(com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return false;
	}

	public boolean isDeleteAllowed(com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return false;
	}

	public boolean isReadAllowed(com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return false;
	}

	public com.valbenia.service.Session getSession()
	{
		return null;
	}

	public DslContext(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.Adaptation adaptation, String string)
	{
	}

	public void addTableContext(com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext dslWSDLActionTableContext)
	{
	}
}
