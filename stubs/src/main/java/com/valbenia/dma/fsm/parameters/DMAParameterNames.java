// Stand-in for the host's DMAParameterNames: only the members this module calls.
package com.valbenia.dma.fsm.parameters;

import com.onwbp.base.schema.path.ParameterName;

public class DMAParameterNames
{
	public static final ParameterName DATAMODEL_EXTENSION_ID = ParameterName.forName("DATAMODEL_EXTENSION_ID");

	public static final ParameterName DATAMODEL_EXTENSION_NAME = ParameterName.forName("DATAMODEL_EXTENSION_NAME");

	public static final ParameterName DATAMODEL_EXTENSION_NODE_PATH = ParameterName.forName("DATAMODEL_EXTENSION_NODE_PATH");

	public static final ParameterName DATAMODEL_EXTENSION_CONTENT_TYPE = ParameterName.forName("DATAMODEL_EXTENSION_CONTENT_TYPE");

	public static final ParameterName DMA_TYPE_ID = ParameterName.forName("DMA_TYPE_ID");

	public static final ParameterName DMA_TYPE_IS_INTERNAL = ParameterName.forName("DMA_TYPE_IS_INTERNAL");
}
