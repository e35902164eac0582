// Stand-in for the host's UIDescription: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDescription
{
	public com.onwbp.base.schema.definition.TNode getAssociatedTNode()
	{
		return null;
	}
}
