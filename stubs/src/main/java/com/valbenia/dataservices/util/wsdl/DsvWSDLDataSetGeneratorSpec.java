// Stand-in for the host's DsvWSDLDataSetGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLDataSetGeneratorSpec
{
	public com.onwbp.adaptation.Adaptation getAdaptation()
	{
		return null;
	}

	public void writeWSDL(java.io.ByteArrayOutputStream byteArrayOutputStream, boolean flag)
	{
	}

	public DsvWSDLDataSetGeneratorSpec(com.valbenia.dataservices.util.ServiceURLSpec serviceURLSpec, com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.Adaptation adaptation, String string)
	{
	}
}
