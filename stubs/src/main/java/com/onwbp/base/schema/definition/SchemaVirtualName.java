// Stand-in for the host's SchemaVirtualName: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.onwbp.adaptation.CfRepository;

/**
 * Each method here returns null, so no content or schema is built.
 */
public class SchemaVirtualName implements com.onwbp.base.schema.definition.SchemaName
{
	public StringBuilder getExtensionContent(DataModelExtensionKey dataModelExtensionKey)
	{
		return null;
	}

	public StringBuilder getModelContent()
	{
		return null;
	}

	public StringBuilder getToolbarsContent()
	{
		return null;
	}

	public StringBuilder getServicesContent()
	{
		return null;
	}

	public StringBuilder getEntityMappingsContent()
	{
		return null;
	}

	public Schema resolveByEnsuringFullVirtualCompilation(CfRepository cfRepository)
	{
		return null;
	}
}
