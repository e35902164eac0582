// Stand-in for the host's AdaptationHome: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHome extends com.valbenia.cce.cache.dataspace.DspDataspace
{
}
