// Stand-in for the host's DataModelExtensionModelingSettings: only the members this module calls.
package com.valbenia.modeling.extensions;

import com.onwbp.base.text.UserMessage;

public class DataModelExtensionModelingSettings
{
	public UserMessage getLabel()
	{
		return null;
	}
}
