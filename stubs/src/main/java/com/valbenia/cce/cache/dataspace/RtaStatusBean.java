// Stand-in for the host's RtaStatusBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaStatusBean
{
}
