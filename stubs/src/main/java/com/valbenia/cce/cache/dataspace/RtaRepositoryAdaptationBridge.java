// Stand-in for the host's RtaRepositoryAdaptationBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaRepositoryAdaptationBridge
{
}
