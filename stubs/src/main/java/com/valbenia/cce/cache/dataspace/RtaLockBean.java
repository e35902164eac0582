// Stand-in for the host's RtaLockBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaLockBean
{
}
