// Stand-in for the host's EntityLabelRenderer: only the members this module calls.
package com.valbenia.dma.navigation.renderer;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpType;

public class EntityLabelRenderer
{
	public static String getTypeLink(DmpType dmpType, boolean flag, UIBuilder uIBuilder)
	{
		return null;
	}
}
