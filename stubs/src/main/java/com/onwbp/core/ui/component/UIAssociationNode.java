// Stand-in for the host's UIAssociationNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIAssociationNode extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public UIAssociationNode()
	{
	}

	public UIAssociationNode(com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.internal.MdwTable aWidget)
	{
	}

	public UIAssociationNode(com.valbenia.schema.Path aPath, com.onwbp.base.schema.instance.Context aContext)
	{
	}
}
