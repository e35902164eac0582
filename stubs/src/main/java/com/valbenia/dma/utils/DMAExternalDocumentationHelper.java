// Stand-in for the host's DMAExternalDocumentationHelper: only the members this module calls.
package com.valbenia.dma.utils;

import com.valbenia.ui.UIFormLabelSpec;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntEntityExternal;

public class DMAExternalDocumentationHelper
{
	public static UIFormLabelSpec.DocumentationPane getDocumentationForField(DntEntityExternal dntEntityExternal, UIBuilder uIBuilder)
	{
		return null;
	}
}
