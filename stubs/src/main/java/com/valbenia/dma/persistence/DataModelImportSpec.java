// Stand-in for the host's DataModelImportSpec: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.schema.definition.SchemaName;
import java.util.List;

public class DataModelImportSpec
{
	public void importModelConfiguration(boolean flag)
	{
	}

	public DataModelImportSpec(SchemaName schemaName)
	{
	}

	public DataModelImportSpec(SchemaName schemaName, List list)
	{
	}
}
