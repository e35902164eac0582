// Stand-in for the host's ValueContextOnCfContent: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public class ValueContextOnCfContent
{
	public void setCurrentAdaptation(Adaptation aAdaptation)
	{
	}

	public TNode getTNode(Path aPath)
	{
		return null;
	}

	public Object getValueForTerminalNodeInThisOrContainerContent(TNode aTNode)
	{
		return null;
	}

	public AdaptationTable getAdaptationTable()
	{
		return null;
	}

	public Object setCurrentNode(TNode aTNode)
	{
		return null;
	}

	public ValueContextOnCfContent()
	{
	}

	public ValueContextOnCfContent(Adaptation aAdaptation)
	{
	}
}
