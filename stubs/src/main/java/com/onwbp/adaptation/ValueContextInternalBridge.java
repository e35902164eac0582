// Stand-in for the host's ValueContextInternalBridge: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.TNode;

public class ValueContextInternalBridge
{
	public static void setCurrentNode(TNode tNode, ValueContextInternal valueContextInternal)
	{
	}
}
