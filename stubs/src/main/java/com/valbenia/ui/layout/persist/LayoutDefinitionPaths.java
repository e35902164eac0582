// Stand-in for the host's LayoutDefinitionPaths: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.valbenia.schema.Path;

public class LayoutDefinitionPaths
{
	public static class _Root_Components
	{
		public static final Path _Root_Components_Name = null;

		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Components_Expression = null;
	}
	public static class _Root_DefaultLayouts
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_DefaultLayouts_Layout = null;

		public static final Path _Root_DefaultLayouts_TablePath = null;
	}
	public static class _Root_Layouts
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Layouts_Name = null;

		public static final Path _Root_Layouts_TargetTable = null;

		public static final Path _Root_Layouts_Expression = null;
	}
	public static class _Root_Metadata_ComponentDependencies
	{
		public static final Path _Root_Metadata_ComponentDependencies_Component = null;
	}
	public static class _Root_Metadata_ComponentMetadata
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Metadata_ComponentMetadata_Component = null;

		public static final Path _Root_Metadata_ComponentMetadata_Type = null;
	}
	public static class _Root_Metadata_LayoutDependencies
	{
		public static final Path _Root_Metadata_LayoutDependencies_Layout = null;
	}
}
