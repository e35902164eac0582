// Stand-in for the host's MetaModel_All: only the members this module calls.
package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

public class MetaModel_All
{
	public static final class _Root_Node
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_NodeRef
	{
		public static final Path _ComputationRule = null;

		public static final Path _ConstraintsAdvanced = null;

		public static final Path _ConstraintsAdvanced_OsdTableRef = null;

		public static final Path _ConstraintsSimple = null;

		public static final Path _ConstraintsSimple_XsMaxLength = null;

		public static final Path _Container = null;

		public static final Path _Documentation = null;

		public static final Path _ElementName = null;

		public static final Path _Function = null;

		public static final Path _PropertiesAdvanced = null;

		public static final Path _PropertiesAdvanced_DefaultView = null;

		public static final Path _PropertiesAdvanced_OsdAssociation = null;

		public static final Path _PropertiesAdvanced_OsdLinkedField = null;

		public static final Path _PropertiesAdvanced_OsdTable = null;

		public static final Path _PropertiesAdvanced_OsdUDACatalogPath = null;

		public static final Path _ValidationRules = null;

		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_ToolbarNode
	{
		public static final Path _Ordering = null;

		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final Path _Root_Schema = null;

	public static final class _Root_Addons
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_AjaxComponents
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_Bindings
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_Replications
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_SchemasIncluded
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static final class _Root_Service
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}
	public static final com.valbenia.schema.Path _Root = null;
}
