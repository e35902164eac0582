// Stand-in for the host's DMADataModel: only the members this module calls.
package com.valbenia.dma.schema;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.schema.definition.Schema;

public class DMADataModel extends com.valbenia.schema.DataModel
{
	public Object getDmaModelReference()
	{
		return null;
	}

	public DMADataModel(Schema schema, AdaptationReference adaptationReference)
	{
	}
}
