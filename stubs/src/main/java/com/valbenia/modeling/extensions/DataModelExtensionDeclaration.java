// Stand-in for the host's DataModelExtensionDeclaration: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionDeclaration
{
	public DataModelExtensionModelingSettings getModelingSettings()
	{
		return null;
	}
}
