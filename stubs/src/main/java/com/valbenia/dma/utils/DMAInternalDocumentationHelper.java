// Stand-in for the host's DMAInternalDocumentationHelper: only the members this module calls.
package com.valbenia.dma.utils;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.dma.navigation.DntEntity;
import com.onwbp.core.ui.UIBuilder;

public class DMAInternalDocumentationHelper
{
	public static UIFormLabelSpec.DocumentationPane getDocumentationForField(DntEntity dntEntity, UIBuilder uIBuilder)
	{
		return null;
	}
}
