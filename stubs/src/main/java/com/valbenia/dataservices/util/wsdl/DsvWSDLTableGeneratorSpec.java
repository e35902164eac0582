// Stand-in for the host's DsvWSDLTableGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLTableGeneratorSpec
{
	public java.util.List<com.onwbp.base.schema.definition.TNode> getAllTables()
	{
		return null;
	}

	public void setModeToExclude()
	{
	}

	public void enableAllActions()
	{
	}

	public com.onwbp.adaptation.Adaptation getAdaptation()
	{
		return null;
	}

	public void writeWSDL(java.io.ByteArrayOutputStream byteArrayOutputStream, boolean flag)
	{
	}

	public void addTableLastStep(com.valbenia.schema.Path path)
	{
	}

	public void setModeToInclude()
	{
	}

	public void enable(String string)
	{
	}

	public DsvWSDLTableGeneratorSpec(com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.dataservices.util.ServiceURLSpec serviceURLSpec, com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.Adaptation adaptation, String string)
	{
	}
}
