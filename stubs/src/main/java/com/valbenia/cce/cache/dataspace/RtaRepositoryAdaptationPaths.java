// Stand-in for the host's RtaRepositoryAdaptationPaths: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaRepositoryAdaptationPaths
{
}
