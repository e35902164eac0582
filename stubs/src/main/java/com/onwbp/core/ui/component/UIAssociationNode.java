// Stand-in for the host's UIAssociationNode: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIAssociationNode
{
	public TNode getAssociatedTNode()
	{
		return null;
	}

	public MdwWidget getWidget()
	{
		return null;
	}
}
