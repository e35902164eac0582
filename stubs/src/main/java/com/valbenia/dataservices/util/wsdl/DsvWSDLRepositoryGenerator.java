// Stand-in for the host's DsvWSDLRepositoryGenerator: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLRepositoryGenerator
{
}
