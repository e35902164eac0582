// Stand-in for the host's ExportSpec: only the members this module calls.
package com.valbenia.service;

public class ExportSpec
{

	public Object setContentIndented(boolean indented)
	{
		return null;
	}

	public Object setOmitXMLComment(boolean omitted)
	{
		return null;
	}

	public Object setCSVSpec(com.valbenia.service.ExportImportCSVSpec csvSpec)
	{
		return null;
	}

	public Object setRequest(com.onwbp.adaptation.Request request)
	{
		return null;
	}

	public Object setRequestSchemaNodes(java.util.List schemaNodes)
	{
		return null;
	}

	public Object setSessionDependingDisplay(boolean sessionDependingDisplay)
	{
		return null;
	}

	public Object setIncludesComputedValues(boolean included)
	{
		return null;
	}

	public Object setIncludesTechnicalData(boolean included)
	{
		return null;
	}

	public Object setDestinationFile(java.io.File file)
	{
		return null;
	}
}
