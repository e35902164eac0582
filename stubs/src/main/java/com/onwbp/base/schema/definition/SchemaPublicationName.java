// Stand-in for the host's SchemaPublicationName: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaPublicationName implements com.onwbp.base.schema.definition.SchemaName
{
	public com.onwbp.base.repository.ModuleName getModuleNameObject(com.valbenia.instance.Repository repository)
	{
		return null;
	}
}
