// Stand-in for the host's DscServiceKey: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscServiceKey
{
}
