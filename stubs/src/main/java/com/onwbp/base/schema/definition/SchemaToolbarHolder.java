// Stand-in for the host's SchemaToolbarHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;

public class SchemaToolbarHolder
{
	public CtbBeanToolbar lookupToolBar(String string)
	{
		return null;
	}

	public java.util.Iterator<com.valbenia.ui.toolbar.internal.CtbBeanToolbar> getToolbars(com.valbenia.ui.toolbar.ToolbarLocation toolbarLocation)
	{
		return null;
	}
}
