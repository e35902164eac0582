// Stand-in for the host's WebService: only the members this module calls.
package com.valbenia.dataservices;

public class WebService
{
}
