// Stand-in for the host's UserToolbarMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class UserToolbarMessages
{
	public static UserMessageRef get_Toolbar_Location_AssociationRow(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_AssociationRow", arguments);
	}

	public static UserMessageRef get_Toolbar_Location_AssociationTop(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_AssociationTop", arguments);
	}

	public static UserMessageRef get_Toolbar_Location_HierarchicalViewTop(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_HierarchicalViewTop", arguments);
	}

	public static UserMessageRef get_Toolbar_Location_RecordViewTop(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_RecordViewTop", arguments);
	}

	public static UserMessageRef get_Toolbar_Location_TableViewRow(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_TableViewRow", arguments);
	}

	public static UserMessageRef get_Toolbar_Location_TableViewTop(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Location_TableViewTop", arguments);
	}

	public static UserMessageRef get_Toolbar_Node_ItemType_SubMenuItem(Object... arguments)
	{
		return new UserMessageRef("Toolbar_Node_ItemType_SubMenuItem", arguments);
	}
}
