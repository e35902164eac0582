// Stand-in for the host's DMAParameterNames: only the members this module calls.
package com.valbenia.dma.fsm.parameters;

import com.onwbp.base.schema.path.ParameterName;

public class DMAParameterNames
{
	public static final String DATAMODEL_EXTENSION_ID = "DATAMODEL_EXTENSION_ID";

	public static final String DATAMODEL_EXTENSION_NAME = "DATAMODEL_EXTENSION_NAME";

	public static final String DATAMODEL_EXTENSION_NODE_PATH = "DATAMODEL_EXTENSION_NODE_PATH";

	public static final DMAParameterNames DATAMODEL_EXTENSION_CONTENT_TYPE = null;

	public static final ParameterName DMA_TYPE_ID = null;

	public static final ParameterName DMA_TYPE_IS_INTERNAL = null;

	public String getName()
	{
		return null;
	}
}
