// Stand-in for the host's TreePathHelperOnTNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class TreePathHelperOnTNode
{
	public com.onwbp.base.schema.definition.TNode getStartTNodeForTree()
	{
		return null;
	}
	public boolean displayNode(com.onwbp.base.schema.definition.TNode a)
	{
		return false;
	}
	public boolean displayOrphan(com.onwbp.base.schema.definition.TNode a)
	{
		return false;
	}
	public com.valbenia.schema.Path getNodePath(com.onwbp.base.schema.definition.TNode a)
	{
		return null;
	}
}
