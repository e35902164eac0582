// Stand-in for the host's CustomLayoutDataModelExtension: only the members this module calls.
package com.valbenia.ui.layout.datamodelextension;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.ui.layout.LayoutResolver;

public class CustomLayoutDataModelExtension
{
	public static LayoutDefinition getLayoutForTable(TNode aTNode)
	{
		return null;
	}

	public static CustomLayoutDataModelExtension getInstance(Schema aSchema)
	{
		return null;
	}

	public LayoutResolver getLayoutResolver()
	{
		return null;
	}
}
