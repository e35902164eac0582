// Stand-in for the host's WSDLGeneratorHelper: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class WSDLGeneratorHelper
{
}
