// Stand-in for the host's RootThreadSafeCompiler: only the members this module calls.
package com.onwbp.base.validation;

public class RootThreadSafeCompiler
{
	public java.util.Date getLastCompilationBeginDate()
	{
		return null;
	}

	public boolean hasErrors()
	{
		return false;
	}

	public int countErrors()
	{
		return 0;
	}

	public boolean hasWarnings()
	{
		return false;
	}

	public int countWarnings()
	{
		return 0;
	}

	public boolean hasInfos()
	{
		return false;
	}

	public int countInfos()
	{
		return 0;
	}

	public com.onwbp.base.validation.ValidationItemsIterator getValidationItemsIterator()
	{
		return null;
	}

	public com.onwbp.base.validation.ValidationReportInternal getReport()
	{
		return null;
	}
}
