// Stand-in for the host's ImportSpec: only the members this module calls.
package com.valbenia.service;

public class ImportSpec
{

	public void setImportMode(com.valbenia.service.ImportSpecMode a0)
	{
	}

	public void setTargetAdaptationTable(com.valbenia.cce.cache.table.TblTable a0)
	{
	}

	public void setComputedValuesIncluded(boolean a0)
	{
	}

	public void setCSVSpec(com.valbenia.service.ExportImportCSVSpec a0)
	{
	}

	public void setByDelta(boolean a0)
	{
	}

	public void setUnmatchedXMLElementIgnored(boolean a0)
	{
	}

	public com.onwbp.adaptation.Adaptation getTargetAdaptation()
	{
		return null;
	}

	public void setDetailedResult(boolean a0)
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
