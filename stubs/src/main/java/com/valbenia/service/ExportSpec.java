// Stand-in for the host's ExportSpec: only the members this module calls.
package com.valbenia.service;

public class ExportSpec
{

	public Object setContentIndented(boolean a0)
	{
		return null;
	}

	public Object setOmitXMLComment(boolean a0)
	{
		return null;
	}

	public Object setCSVSpec(com.valbenia.service.ExportImportCSVSpec a0)
	{
		return null;
	}

	public Object setRequest(com.onwbp.adaptation.Request a0)
	{
		return null;
	}

	public Object setRequestSchemaNodes(java.util.List a0)
	{
		return null;
	}

	public Object setSessionDependingDisplay(boolean a0)
	{
		return null;
	}

	public Object setIncludesComputedValues(boolean a0)
	{
		return null;
	}

	public Object setIncludesTechnicalData(boolean a0)
	{
		return null;
	}

	public Object setDestinationFile(java.io.File a0)
	{
		return null;
	}
}
