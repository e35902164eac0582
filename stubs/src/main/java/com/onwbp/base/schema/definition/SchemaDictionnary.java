// Stand-in for the host's SchemaDictionnary: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaDictionnary
{
	public static final SchemaDictionnary SINGLETON = new SchemaDictionnary();

	public Class<? extends Type> getTypeClassForXsName(com.valbenia.schema.SchemaTypeName schemaTypeName)
	{
		return null;
	}
}
