// Stand-in for the host's RtaRepositoryAdaptationPaths: only the members this module calls.
package com.onwbp.adaptation;

public class RtaRepositoryAdaptationPaths
{
}
