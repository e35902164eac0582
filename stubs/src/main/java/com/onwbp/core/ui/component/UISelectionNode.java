// Stand-in for the host's UISelectionNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class UISelectionNode extends com.onwbp.core.ui.component.UIComponent
{
	public UISelectionNode()
	{
	}

	public UISelectionNode(com.valbenia.schema.Path aPath, com.onwbp.base.schema.instance.Context aContext)
	{
	}
}
