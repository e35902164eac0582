// Stand-in for the host's DslWSDLGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslWSDLGeneratorSpec
{
	public void writeWSDL(java.io.ByteArrayOutputStream byteArrayOutputStream, boolean flag)
	{
	}
}
