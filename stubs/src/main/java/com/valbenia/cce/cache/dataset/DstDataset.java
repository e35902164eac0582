// Stand-in for the host's DstDataset: only the members this module calls.
package com.valbenia.cce.cache.dataset;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;

public class DstDataset
{
	public Schema getSchema()
	{
		return null;
	}

	public CfContent getAdaptation()
	{
		return null;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public boolean hasChildren()
	{
		return false;
	}
	public boolean isInheritanceDisabled()
	{
		return false;
	}
	public com.valbenia.cce.cache.dataset.DstDataset getRoot()
	{
		return null;
	}

	public com.valbenia.cce.cache.table.TblTableInTransaction getTable(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public boolean hasSevereError()
	{
		return false;
	}

	public com.onwbp.adaptation.validation.ExtendedValidationSummary vfrSummary()
	{
		return null;
	}

	public boolean isOwnedBy(com.valbenia.service.UserReference a0)
	{
		return false;
	}

	public Object getDataspace()
	{
		return null;
	}

	public Object getReference()
	{
		return null;
	}

	public java.util.List<com.valbenia.cce.cache.dataset.DstDataset> getAllDescendants()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.SchemaName getSchemaName()
	{
		return null;
	}

	public CfContent getAdaptation(CfContentType aCfContentType)
	{
		return null;
	}
}
