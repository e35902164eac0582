// Stand-in for the host's UIPasswordInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIPasswordInputField
{
	public String getWebName()
	{
		return null;
	}
	public String formatOccurrence(com.onwbp.base.misc.ValueToHTMLEscaping a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
}
