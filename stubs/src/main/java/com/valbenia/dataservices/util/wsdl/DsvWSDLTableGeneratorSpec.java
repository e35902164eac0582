// Stand-in for the host's DsvWSDLTableGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLTableGeneratorSpec
{
}
