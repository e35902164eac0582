// Stand-in for the host's BeanDefinition: only the members this module calls.
package com.valbenia.schema.dynamic;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

public class BeanDefinition
{
	public BeanElement createComplexElement(Path aPath)
	{
		return null;
	}

	public BeanElement createElement(Path aPath, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}
}
