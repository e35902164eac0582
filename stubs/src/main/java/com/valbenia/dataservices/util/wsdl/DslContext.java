// Stand-in for the host's DslContext: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslContext
{
}
