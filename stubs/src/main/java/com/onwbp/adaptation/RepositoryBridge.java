// Stand-in for the host's RepositoryBridge: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.SchemaName;
import com.valbenia.instance.Repository;
import java.util.List;

public class RepositoryBridge
{
	public static List<CfContent> getAllDatasetsUsingSchema(Repository repository, SchemaName schemaName)
	{
		return null;
	}

	public static java.util.List<com.onwbp.base.schema.definition.SchemaName> refreshSchemasForMessages(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.onwbp.adaptation.Adaptation getDeletedHomeAdapatation(com.valbenia.instance.Repository repository, java.lang.String string)
	{
		return null;
	}

	public static com.onwbp.boot.ConfigurationsPrinter toConfigurationsPrinter(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static boolean isCfpFileSystemStoreFactory(Repository aRepository)
	{
		return false;
	}

	public static void shutDownRepositoryCache(com.onwbp.adaptation.CfRepository repository)
	{
	}

	public static boolean isMinimalArchive(com.onwbp.adaptation.CfRepository repository)
	{
		return false;
	}
}
