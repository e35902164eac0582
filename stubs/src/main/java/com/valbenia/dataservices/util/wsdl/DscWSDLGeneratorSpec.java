// Stand-in for the host's DscWSDLGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DscWSDLGeneratorSpec
{
	public void writeWSDL(java.io.ByteArrayOutputStream byteArrayOutputStream, boolean flag)
	{
	}
}
