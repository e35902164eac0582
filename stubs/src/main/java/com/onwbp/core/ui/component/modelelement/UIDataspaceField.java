// Stand-in for the host's UIDataspaceField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.core.ui.UIBuilder;

public class UIDataspaceField
{
	public static ExtraInfos getAnonymousInfosAbout(String string, Object object, UIBuilder uIBuilder)
	{
		return null;
	}
}
