// Stand-in for the host's UILabelRendererForHierarchyContextImpl: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.hierarchy.Member;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;

public class UILabelRendererForHierarchyContextImpl
{
	public boolean isDefaultLinkEnabled()
	{
		return false;
	}

	public boolean isDisplayDefaultIcon()
	{
		return false;
	}

	public void setRootHriNodeLabel(com.onwbp.base.text.bean.Label aLabel)
	{
	}

	public void setCalledFromNewUI(boolean aBoolean)
	{
	}

	public UILabelRendererForHierarchyContextImpl(Member aMember, UIBuilder aUIBuilder, UIRichComponentAppender aUIRichComponentAppender, boolean aFlag)
	{
	}
}
