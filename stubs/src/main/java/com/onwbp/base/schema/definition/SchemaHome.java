// Stand-in for the host's SchemaHome: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.repository.Module;
import java.util.List;

public class SchemaHome
{
	public static class CompareSchemaByName
	{
	}

	public static final String XSD_SUFFIX = null;

	public static final String TOOLBARS_SUFFIX = null;

	public static final String SERVICES_SUFFIX = null;

	public static final String ENTITY_MAPPING_SUFFIX = null;

	public static final String XML_SUFFIX = null;

	public List<SchemaInModuleName> findAllPossibleSchemaNamesInModule(Module module)
	{
		return null;
	}

	public static final java.util.Comparator<com.onwbp.base.schema.definition.SchemaName> CompareSchemaByName = null;

	public java.util.List<com.onwbp.base.schema.definition.SchemaName> findAllKnownSchemaNames(java.util.Comparator<com.onwbp.base.schema.definition.SchemaName> comparator)
	{
		return null;
	}
}
