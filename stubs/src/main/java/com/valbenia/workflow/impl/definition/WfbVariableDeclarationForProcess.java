// Stand-in for the host's WfbVariableDeclarationForProcess: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfbVariableDeclarationForProcess
{
	public String getName()
	{
		return null;
	}

	public boolean isInputParameter()
	{
		return false;
	}
}
