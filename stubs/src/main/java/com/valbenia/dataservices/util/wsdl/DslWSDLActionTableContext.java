// Stand-in for the host's DslWSDLActionTableContext: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslWSDLActionTableContext
{
	public DslWSDLActionTableContext(com.onwbp.base.schema.definition.TNode tNode, com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext)
	{
	}
}
