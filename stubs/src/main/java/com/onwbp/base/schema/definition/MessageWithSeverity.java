// Stand-in for the host's MessageWithSeverity: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.text.bean.LabelDescription;

public class MessageWithSeverity
{
	public static final String _severityKey = "_severityKey";

	public static final String _messageKey = "_messageKey";

	public String getSeverity()
	{
		return null;
	}

	public LabelDescription getMessage()
	{
		return null;
	}

	public static void osdDefineType(com.onwbp.base.schema.definition.Schema schema)
	{
	}
}
