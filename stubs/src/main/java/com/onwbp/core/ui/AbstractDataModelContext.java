// Stand-in for the host's AbstractDataModelContext: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public class AbstractDataModelContext
{
	public DataModelToolbarContext getDataModelToolbarContext()
	{
		return null;
	}

	public DataModelStructureContext getDataModelStructureContext()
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
