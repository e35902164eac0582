// Stand-in for the host's UslHierarchyEditJoinRecord: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.ui.UIBuilder;

public class UslHierarchyEditJoinRecord
{
	public static final UslHierarchyEditJoinRecord SINGLETON = new UslHierarchyEditJoinRecord();

	public com.onwbp.core.ui.component.menu.MenuActionLink getLink(String aString, Object aObject, UIBuilder aUIBuilder)
	{
		return null;
	}
}
