// Stand-in for the host's WfsProcessDefinition: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsProcessDefinition
{
	public java.util.List<com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess> getDataContextVariables()
	{
		return null;
	}
}
