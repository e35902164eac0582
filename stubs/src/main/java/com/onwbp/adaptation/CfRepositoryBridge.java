// Stand-in for the host's CfRepositoryBridge: only the members this module calls.
package com.onwbp.adaptation;

public class CfRepositoryBridge
{
	public static com.onwbp.base.schema.definition.SchemaCompiler lookUpSchemaCompiler(com.valbenia.instance.Repository repository, com.onwbp.base.schema.definition.SchemaName schemaName)
	{
		return null;
	}

	public static java.lang.String formatUniqueStringForTableRNode(com.valbenia.cce.cache.table.TblHeader tblHeader)
	{
		return null;
	}

	public static boolean hasSomethingToClean(com.valbenia.instance.Repository repository)
	{
		return false;
	}

	public static void cleanUpObsoleteBlocs(java.lang.String string, com.valbenia.instance.Repository repository)
	{
	}
}
