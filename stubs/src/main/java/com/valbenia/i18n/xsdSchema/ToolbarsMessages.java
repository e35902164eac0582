// Stand-in for the host's ToolbarsMessages: only the members this module calls.
package com.valbenia.i18n.xsdSchema;

import com.onwbp.base.text.UserMessageRef;

public class ToolbarsMessages
{
	public static UserMessageRef get_ComplexType_ToolbarNode_Toolbar_Location_Description(Object... arguments)
	{
		return new UserMessageRef("ComplexType_ToolbarNode_Toolbar_Location_Description", arguments);
	}

	public static UserMessageRef get_ComplexType_ToolbarNode_Toolbar_Location_Label(Object... arguments)
	{
		return new UserMessageRef("ComplexType_ToolbarNode_Toolbar_Location_Label", arguments);
	}
}
