// Stand-in for the host's ExportImportCSVSpec: only the members this module calls.
package com.valbenia.service;

public class ExportImportCSVSpec
{
	public static class Header
	{
	}
}
