// Stand-in for the host's DslWSDLGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslWSDLGeneratorSpec
{
	public void writeWSDL(java.io.ByteArrayOutputStream byteArrayOutputStream, boolean flag)
	{
	}

	public DslWSDLGeneratorSpec(com.valbenia.dataservices.util.ServiceURLSpecImpl serviceURLSpecImpl, com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.Adaptation adaptation, com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.dataservices.util.wsdl.DslContext dslContext, boolean flag, String string)
	{
	}
}
