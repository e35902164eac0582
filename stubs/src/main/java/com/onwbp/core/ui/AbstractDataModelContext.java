// Stand-in for the host's AbstractDataModelContext: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.adaptation.AdaptationReference;

public class AbstractDataModelContext
{
	public AbstractDataModelToolbarContext getDataModelToolbarContext()
	{
		return null;
	}

	public AbstractDataModelStructureContext getDataModelStructureContext()
	{
		return null;
	}

	public void registerCurrentDataModelInCurrentContext()
	{
	}

	public void registerDataModelInCurrentContext(AdaptationReference adaptationReference)
	{
	}
}
