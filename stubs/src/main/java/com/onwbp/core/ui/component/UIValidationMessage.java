// Stand-in for the host's UIValidationMessage: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIValidationMessage
{
	public com.valbenia.schema.Path getAspectPath(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
}
