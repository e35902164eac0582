// Stand-in for the host's DsvWSDLDataSetGeneratorSpec: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLDataSetGeneratorSpec
{
}
