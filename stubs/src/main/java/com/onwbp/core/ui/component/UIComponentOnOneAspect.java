// Stand-in for the host's UIComponentOnOneAspect: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.definition.TNode;

public class UIComponentOnOneAspect extends com.onwbp.core.ui.component.UIComponent
{
	public String getCodeForNull()
	{
		return null;
	}

	public TNode getAssociatedTNode()
	{
		return null;
	}
	public boolean isDisableDecorator()
	{
		return false;
	}
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}
	public com.onwbp.base.schema.definition.Type getAssociatedType()
	{
		return null;
	}
	public boolean hasAdditionalHTMLAttributes()
	{
		return false;
	}
	public java.util.List<String> getAdditionalHTMLAttributes()
	{
		return null;
	}
	public boolean isCodeForNull(String a)
	{
		return false;
	}
	public com.valbenia.schema.Path getAspectPath(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.valbenia.cce.cache.table.CfOccurrence getCurrentRecord(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.valbenia.ui.form.internal.MdwWidget getWidget()
	{
		return null;
	}
}
