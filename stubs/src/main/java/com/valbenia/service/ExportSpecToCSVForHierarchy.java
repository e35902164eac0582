// Stand-in for the host's ExportSpecToCSVForHierarchy: only the members this module calls.
package com.valbenia.service;

public class ExportSpecToCSVForHierarchy extends com.valbenia.service.ExportSpec
{
	public static class RecursiveMode
	{
	}
}
