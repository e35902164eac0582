// Stand-in for the host's DstDataset: only the members this module calls.
package com.valbenia.cce.cache.dataset;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.valbenia.service.ValidationReport;

public class DstDataset implements com.onwbp.adaptation.Adaptation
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

	public com.valbenia.cce.cache.dataspace.DspDataspace getDataspace()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getReference()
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

	public String getLabelOrName(java.util.Locale aLocale)
	{
		return null;
	}

	public boolean hasTablesWithActivatedHistory()
	{
		return false;
	}

	public ValidationReport vfrGetInformalReport()
	{
		return null;
	}

	public boolean isTechnical()
	{
		return false;
	}

	public boolean isDescendantOf(DstDataset dstDataset)
	{
		return false;
	}

	public static java.util.List<com.onwbp.adaptation.CfContent> getAdaptations(java.util.List<com.valbenia.cce.cache.dataset.DstDataset> aList)
	{
		return null;
	}
}
