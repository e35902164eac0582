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

		public static com.valbenia.service.ExportImportCSVSpec.Header parse(String text)
		{
			return null;
		}

		public static final com.valbenia.service.ExportImportCSVSpec.Header NONE = null;

		public static final com.valbenia.service.ExportImportCSVSpec.Header PATH_IN_TABLE = null;
	}

	public void setEncoding(String encoding)
	{
	}

	public void setFieldSeparator(char separator)
	{
	}

	public void setHeader(com.valbenia.service.ExportImportCSVSpec.Header header)
	{
	}

	public void setInheritanceEnabled(boolean enabled)
	{
	}

	public void setListSeparator(String separator)
	{
	}
}
