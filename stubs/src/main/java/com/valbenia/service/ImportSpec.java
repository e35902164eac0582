// Stand-in for the host's ImportSpec: only the members this module calls.
package com.valbenia.service;

public class ImportSpec
{

	public void setImportMode(com.valbenia.service.ImportSpecMode aMode)
	{
	}

	public void setTargetAdaptationTable(com.valbenia.cce.cache.table.TblTable aTable)
	{
	}

	public void setComputedValuesIncluded(boolean included)
	{
	}

	public void setCSVSpec(com.valbenia.service.ExportImportCSVSpec aCSVSpec)
	{
	}

	public void setByDelta(boolean byDelta)
	{
	}

	public void setUnmatchedXMLElementIgnored(boolean ignored)
	{
	}

	public com.onwbp.adaptation.Adaptation getTargetAdaptation()
	{
		return null;
	}

	public void setDetailedResult(boolean detailedResult)
	{
	}

	public Object toStringInfo()
	{
		return null;
	}

	public Object getCSVSpec()
	{
		return null;
	}

	public void setSourceStream(java.io.InputStream aStream)
	{
	}
}
