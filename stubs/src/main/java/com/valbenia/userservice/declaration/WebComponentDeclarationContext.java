// Stand-in for the host's WebComponentDeclarationContext: only the members this module calls.
package com.valbenia.userservice.declaration;

public class WebComponentDeclarationContext
{
	public void setAvailableAsPerspectiveAction(boolean bValue)
	{
	}

	public void setAvailableAsToolbarAction(boolean bValue)
	{
	}

	public void setAvailableAsWorkflowUserTask(boolean bValue)
	{
	}
}
