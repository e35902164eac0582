// Stand-in for the host's DscContextImpl: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscContextImpl
{
}
