// Stand-in for the host's UILabelRendererForHierarchyHelper: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.Member;

public class UILabelRendererForHierarchyHelper
{
	public void appendLabel(boolean flag, UILabelRendererForHierarchyContextImpl uILabelRendererForHierarchyContextImpl)
	{
	}

	public String getCSSClasses(UIBuilder uIBuilder)
	{
		return null;
	}

	public UILabelRendererForHierarchyHelper(Member aMember)
	{
	}
}
