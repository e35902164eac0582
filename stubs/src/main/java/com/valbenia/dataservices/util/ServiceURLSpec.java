// Stand-in for the host's ServiceURLSpec: only the members this module calls.
package com.valbenia.dataservices.util;

public class ServiceURLSpec
{
}
