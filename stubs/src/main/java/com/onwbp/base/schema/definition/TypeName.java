// Stand-in for the host's TypeName: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.SchemaTypeName;

/**
 * forName wraps a string that is compared by content; forNomenclature and XS_STRING give null
 * here.
 */
public class TypeName
{
	public static TypeName forNomenclature(SchemaTypeName schemaTypeName)
	{
		return null;
	}

	private final String name;

	private TypeName(String name)
	{
		this.name = name;
	}

	public static com.onwbp.base.schema.definition.TypeName forName(String name)
	{
		return new TypeName(name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof TypeName && java.util.Objects.equals(this.name, ((TypeName) o).name);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(this.name);
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	public static final com.valbenia.schema.SchemaTypeName XS_STRING = null;
}
