// Stand-in for the host's XPsPathSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

public class XPsPathSpec
{
	public XPsPathSpec(Path aPath, SchemaTypeName aSchemaTypeName, boolean aBoolean)
	{
	}

	public Path getPath()
	{
		return null;
	}

	public boolean isPredicateOnLabel()
	{
		return false;
	}
}
