// Stand-in for the host's ExportImportCSVSpec: only the members this module calls.
package com.valbenia.service;

public class ExportImportCSVSpec
{
	public static class Header
	{

		public static final com.valbenia.service.ExportImportCSVSpec.Header LABEL = null;

		public String format()
		{
			return null;
		}

		public static com.valbenia.service.ExportImportCSVSpec.Header parse(String a0)
		{
			return null;
		}

		public static final com.valbenia.service.ExportImportCSVSpec.Header NONE = null;

		public static final com.valbenia.service.ExportImportCSVSpec.Header PATH_IN_TABLE = null;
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
