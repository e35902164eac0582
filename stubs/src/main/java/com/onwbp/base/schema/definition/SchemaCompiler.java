// Stand-in for the host's SchemaCompiler: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.repository.Module;
import com.onwbp.base.validation.RootCompiler;
import java.util.List;

public class SchemaCompiler extends com.onwbp.base.validation.RootThreadSafeCompiler
{
	public boolean hasErrorsOnlyBecauseOfInterInstanceLinks()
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
