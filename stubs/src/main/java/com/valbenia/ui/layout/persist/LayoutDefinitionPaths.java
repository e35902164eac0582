// Stand-in for the host's LayoutDefinitionPaths: only the members this module calls.
package com.valbenia.ui.layout.persist;

public class LayoutDefinitionPaths
{
	public static class _Root_Components
	{
	}
	public static class _Root_DefaultLayouts
	{
	}
	public static class _Root_Layouts
	{
	}
	public static class _Root_Metadata_ComponentDependencies
	{
	}
	public static class _Root_Metadata_ComponentMetadata
	{
	}
	public static class _Root_Metadata_LayoutDependencies
	{
	}
}
