// Stand-in for the host's WebServiceContext: only the members this module calls.
package com.valbenia.dataservices;

public class WebServiceContext extends com.valbenia.dataservices.impl.DscContextImpl
{
}
