// Stand-in for the host's SchemaName: only the members this module calls.
package com.onwbp.base.schema.definition;

import java.io.File;
import com.valbenia.instance.Repository;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import java.util.Map;

public interface SchemaName extends com.valbenia.schema.SchemaLocation
{
	default boolean isSameAs(SchemaName aSchemaName)
	{
		return false;
	}

	public static SchemaName forPublicationName(String string)
	{
		return null;
	}

	public static SchemaName forFileName(String string)
	{
		return null;
	}

	default File getFileOrNull()
	{
		return null;
	}

	default Schema resolveForMinimalUse(Repository repository)
	{
		return null;
	}

	default Schema resolve(Repository repository)
	{
		return null;
	}

	default SchemaName getPersistentSchemaNameInCaseOfVirtualName()
	{
		return null;
	}

	default boolean isVirtual()
	{
		return false;
	}

	default boolean isSchemaOnBuilder()
	{
		return false;
	}

	default boolean isReserved()
	{
		return false;
	}

	default boolean isDefaultSchemaInModule()
	{
		return false;
	}

	default boolean isURI()
	{
		return false;
	}

	default boolean isLocalFile()
	{
		return false;
	}

	default boolean isPublication()
	{
		return false;
	}

	default com.onwbp.base.schema.definition.Schema lookupSchemaInRepository(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	default com.onwbp.base.schema.definition.Schema lookupSchemaOutsideRepository()
	{
		return null;
	}

	default java.lang.String getCanonicalUniqueName()
	{
		return null;
	}

	public static com.onwbp.base.schema.definition.SchemaName forPathInModule(String string, com.onwbp.base.repository.ModuleName moduleName)
	{
		return new InModule(string, moduleName);
	}

	final class InModule implements SchemaName
	{
		private final String path;
		private final com.onwbp.base.repository.ModuleName moduleName;

		InModule(String path, com.onwbp.base.repository.ModuleName moduleName)
		{
			this.path = path;
			this.moduleName = moduleName;
		}

		@Override
		public com.onwbp.base.schema.definition.Schema resolveOutsideRepository_noCache()
		{
			return new com.onwbp.base.schema.definition.Schema();
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof InModule && java.util.Objects.equals(this.path, ((InModule) o).path) && java.util.Objects.equals(this.moduleName, ((InModule) o).moduleName);
		}

		@Override
		public int hashCode()
		{
			return java.util.Objects.hash(this.path, this.moduleName);
		}

		@Override
		public String toString()
		{
			return this.moduleName + ":" + this.path;
		}
	}

	public static com.onwbp.base.schema.definition.SchemaName forSchemaLocation(Object object, String string)
	{
		return null;
	}

	default boolean isCoreSchema()
	{
		return false;
	}

	default com.onwbp.base.schema.definition.Schema resolveOutsideRepository_noCache()
	{
		return null;
	}

	public static SchemaVirtualName forVirtualName(String string, String string2, Object object, StringBuilder stringBuilder, StringBuilder stringBuilder2, StringBuilder stringBuilder3, StringBuilder stringBuilder4, Map<DataModelExtensionKey, StringBuilder> map)
	{
		return null;
	}

	default com.onwbp.base.repository.Module getModuleOrNull(Object aContext)
	{
		return null;
	}
}
