// Stand-in for the host's DslWSDLActionTableContext: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslWSDLActionTableContext
{
}
