// Stand-in for the host's DscRegistry: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscRegistry
{
}
