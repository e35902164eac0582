// Stand-in for the host's UIComponentOnOneAspect: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.definition.TNode;

public interface UIComponentOnOneAspect
{
	default String getCodeForNull()
	{
		return null;
	}

	default TNode getAssociatedTNode()
	{
		return null;
	}
	public boolean isDisableDecorator();
	public com.valbenia.schema.Path getBasicAspectPath();
	public com.onwbp.base.schema.definition.Type getAssociatedType();
	public boolean hasAdditionalHTMLAttributes();
	public java.util.List<String> getAdditionalHTMLAttributes();
	public boolean isCodeForNull(String a);
	public com.valbenia.schema.Path getAspectPath(com.onwbp.core.ui.UIBuilder a);
	public com.onwbp.adaptation.Adaptation getCurrentRecord(com.onwbp.core.ui.UIBuilder a);
	public com.valbenia.ui.form.internal.MdwWidget getWidget();
}
