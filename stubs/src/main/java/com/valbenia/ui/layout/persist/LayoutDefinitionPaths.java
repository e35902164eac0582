// Stand-in for the host's LayoutDefinitionPaths: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.valbenia.schema.Path;

public class LayoutDefinitionPaths
{
	public static class _Root_Components
	{
		public static final Path _Root_Components_Name = Path.parse("/_Root_Components_Name");

		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Components_Expression = Path.parse("/_Root_Components_Expression");
	}
	public static class _Root_DefaultLayouts
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_DefaultLayouts_Layout = Path.parse("/_Root_DefaultLayouts_Layout");

		public static final Path _Root_DefaultLayouts_TablePath = Path.parse("/_Root_DefaultLayouts_TablePath");
	}
	public static class _Root_Layouts
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Layouts_Name = Path.parse("/_Root_Layouts_Name");

		public static final Path _Root_Layouts_TargetTable = Path.parse("/_Root_Layouts_TargetTable");

		public static final Path _Root_Layouts_Expression = Path.parse("/_Root_Layouts_Expression");
	}
	public static class _Root_Metadata_ComponentDependencies
	{
		public static final Path _Root_Metadata_ComponentDependencies_Component = Path.parse("/_Root_Metadata_ComponentDependencies_Component");
	}
	public static class _Root_Metadata_ComponentMetadata
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Root_Metadata_ComponentMetadata_Component = Path.parse("/_Root_Metadata_ComponentMetadata_Component");

		public static final Path _Root_Metadata_ComponentMetadata_Type = Path.parse("/_Root_Metadata_ComponentMetadata_Type");
	}
	public static class _Root_Metadata_LayoutDependencies
	{
		public static final Path _Root_Metadata_LayoutDependencies_Layout = Path.parse("/_Root_Metadata_LayoutDependencies_Layout");
	}
}
