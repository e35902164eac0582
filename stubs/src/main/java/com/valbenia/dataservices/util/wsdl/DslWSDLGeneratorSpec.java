// Stand-in for the host's DslWSDLGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslWSDLGeneratorSpec
{
}
