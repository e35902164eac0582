// Stand-in for the host's ExportSpecToCSVForHierarchy: only the members this module calls.
package com.valbenia.service;

public class ExportSpecToCSVForHierarchy extends com.valbenia.service.ExportSpec
{
	public static class RecursiveMode
	{

		public static final com.valbenia.service.ExportSpecToCSVForHierarchy.RecursiveMode LABEL_INDENTED_ON_SEVERAL_COLUMNS = null;

		public String format()
		{
			return null;
		}

		public static com.valbenia.service.ExportSpecToCSVForHierarchy.RecursiveMode parse(String text)
		{
			return null;
		}

		public static final com.valbenia.service.ExportSpecToCSVForHierarchy.RecursiveMode FLAT_LABEL = null;
	}

	public void setCurrentHierarchy(com.valbenia.view.hierarchy.HierarchyFacade hierarchy)
	{
	}

	public void setCurrentMember(com.valbenia.hierarchy.Member member)
	{
	}

	public void setCurrentHierarchyNode(com.valbenia.hierarchy.HierarchyNode node)
	{
	}

	public void setRecursiveMode(com.valbenia.service.ExportSpecToCSVForHierarchy.RecursiveMode mode)
	{
	}
}
