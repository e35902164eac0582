// Stand-in for the host's SchemaInModuleName: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface SchemaInModuleName extends com.onwbp.base.schema.definition.SchemaName, com.valbenia.schema.SchemaLocation
{
	boolean isReserved();

	com.onwbp.base.repository.ModuleName getModuleNameObject(com.valbenia.instance.Repository repository);

	java.lang.String getPathInModule();
}
