// Stand-in for the host's SchemaCompiler: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.repository.Module;
import com.onwbp.base.validation.RootCompiler;
import com.onwbp.base.validation.ValidationReportInternal;
import java.util.List;

public class SchemaCompiler extends com.onwbp.base.validation.RootThreadSafeCompiler
{
	public boolean hasErrors()
	{
		return false;
	}

	public boolean hasErrorsOnlyBecauseOfInterInstanceLinks()
	{
		return false;
	}

	public boolean hasWarnings()
	{
		return false;
	}

	public List<RootCompiler> getRootCompilersUsedTransitively()
	{
		return null;
	}

	public boolean isCompilationNotDone()
	{
		return false;
	}

	public ValidationReportInternal getReport()
	{
		return null;
	}

	public Module getModule()
	{
		return null;
	}

	public void ensureCompilationDone()
	{
	}

	public java.util.Date getLastCompilationEndDate()
	{
		return null;
	}

	public Schema getSchema()
	{
		return null;
	}
}
