// Stand-in for the host's DataModelExternalElement: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.schema.definition.Type;

public class DataModelExternalElement implements com.valbenia.dma.persistence.DataModelElement
{
	public Type getSchemaType()
	{
		return null;
	}
}
