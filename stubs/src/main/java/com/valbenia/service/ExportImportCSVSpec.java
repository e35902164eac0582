// Stand-in for the host's ExportImportCSVSpec: only the members this module calls.
package com.valbenia.service;

public class ExportImportCSVSpec
{
	public static class Header
	{
	}

	public void setEncoding(String a0)
	{
	}

	public void setFieldSeparator(char a0)
	{
	}

	public void setHeader(com.valbenia.service.ExportImportCSVSpec.Header a0)
	{
	}

	public void setInheritanceEnabled(boolean a0)
	{
	}

	public void setListSeparator(String a0)
	{
	}
}
