// Stand-in for the host's UowCfCreateInstance: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.bean.LabelDescription;

public class UowCfCreateInstance extends com.onwbp.adaptation.UnitOfWork
{
	public void setSchemaRoot(SchemaName schemaName)
	{
	}

	public void setRequestedName(AdaptationReference adaptationReference)
	{
	}

	public void setLocalizedDocumentation(LabelDescription labelDescription)
	{
	}

	public Adaptation exec_getCreatedContent()
	{
		return null;
	}

	public void setSourceToImport(CfContent cfContent)
	{
	}

	public void setOwner(com.valbenia.service.Profile userReference)
	{
	}

	public com.valbenia.cce.cache.dataset.DstDataset exec_getCreatedDataset()
	{
		return null;
	}

	public void setParentName(com.onwbp.adaptation.AdaptationReference parentName)
	{
	}
}
