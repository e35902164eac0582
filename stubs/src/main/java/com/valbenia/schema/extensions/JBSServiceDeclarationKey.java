// Stand-in for the host's JBSServiceDeclarationKey: only the members this module calls.
package com.valbenia.schema.extensions;

import com.valbenia.service.ServiceKey;
import com.onwbp.base.schema.definition.SchemaInModuleName;

public class JBSServiceDeclarationKey
{
	public ServiceKey getServiceKey()
	{
		return null;
	}

	public SchemaInModuleName getSchemaInModuleName()
	{
		return null;
	}
}
