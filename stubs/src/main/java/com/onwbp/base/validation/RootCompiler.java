// Stand-in for the host's RootCompiler: only the members this module calls.
package com.onwbp.base.validation;

import com.valbenia.service.ValidationReport;

public class RootCompiler
{
	public boolean isSchemaCompiler()
	{
		return false;
	}

	public ValidationReport getReport()
	{
		return null;
	}

	public CompiledObject getRootObject()
	{
		return null;
	}

	public static class CompiledObject
	{
		public String toStringForLog()
		{
			return null;
		}
	}
}
