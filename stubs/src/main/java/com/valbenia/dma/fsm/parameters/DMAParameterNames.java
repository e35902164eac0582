// Stand-in for the host's DMAParameterNames: only the members this module calls.
package com.valbenia.dma.fsm.parameters;

import com.onwbp.base.schema.path.ParameterName;

public class DMAParameterNames
{
	public static final ParameterName DATAMODEL_EXTENSION_ID = null;

	public static final ParameterName DATAMODEL_EXTENSION_NAME = null;

	public static final ParameterName DATAMODEL_EXTENSION_NODE_PATH = null;

	public static final ParameterName DATAMODEL_EXTENSION_CONTENT_TYPE = null;

	public static final ParameterName DMA_TYPE_ID = null;

	public static final ParameterName DMA_TYPE_IS_INTERNAL = null;

	public String getName()
	{
		return null;
	}
}
