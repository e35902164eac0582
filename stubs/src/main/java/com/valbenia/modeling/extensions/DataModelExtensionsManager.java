// Stand-in for the host's DataModelExtensionsManager: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionsManager
{
	public static final DataModelExtensionsManager SINGLETON = new DataModelExtensionsManager();

	public DataModelExtensionKey getExtensionMatchingFileName(String string)
	{
		return null;
	}

	public DataModelExtensionDeclaration getExtension(DataModelExtensionKey aDataModelExtensionKey)
	{
		return null;
	}
}
