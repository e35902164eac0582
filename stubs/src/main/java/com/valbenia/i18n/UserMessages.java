// Stand-in for the host's UserMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class UserMessages
{
	public static UserMessageRef get_Facet_FacetPattern(Object... arguments)
	{
		return new UserMessageRef("Facet_FacetPattern", arguments);
	}

	public static UserMessageRef get_Failure_025_Request_ParameterMandatory(Object... arguments)
	{
		return new UserMessageRef("Failure_025_Request_ParameterMandatory", arguments);
	}

	public static UserMessageRef get_FrontEnd_Exception_Error(Object... arguments)
	{
		return new UserMessageRef("FrontEnd_Exception_Error", arguments);
	}

	public static UserMessageRef get_FrontEnd_Exception_Message(Object... arguments)
	{
		return new UserMessageRef("FrontEnd_Exception_Message", arguments);
	}

	public static UserMessageRef get_OsdAssociation_ForeignKeyToAssociatedTable_Label(Object... arguments)
	{
		return new UserMessageRef("OsdAssociation_ForeignKeyToAssociatedTable_Label", arguments);
	}

	public static UserMessageRef get_OsdAssociation_ForeignKeyToCurrentTable_Label(Object... arguments)
	{
		return new UserMessageRef("OsdAssociation_ForeignKeyToCurrentTable_Label", arguments);
	}

	public static UserMessageRef get_OsdAssociation_LinkTable_Label(Object... arguments)
	{
		return new UserMessageRef("OsdAssociation_LinkTable_Label", arguments);
	}

	public static UserMessageRef get_Type_URI_Invalid(Object... arguments)
	{
		return new UserMessageRef("Type_URI_Invalid", arguments);
	}
}
