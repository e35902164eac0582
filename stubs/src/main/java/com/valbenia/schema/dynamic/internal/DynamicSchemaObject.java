// Stand-in for the host's DynamicSchemaObject: only the members this module calls.
package com.valbenia.schema.dynamic.internal;

public class DynamicSchemaObject
{
	public static void compileAndRegister(java.lang.String string, com.onwbp.base.repository.ModuleName moduleName, com.valbenia.schema.dynamic.internal.DynamicSchemaDefinition dynamicSchemaDefinition, java.lang.Object object, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}
}
