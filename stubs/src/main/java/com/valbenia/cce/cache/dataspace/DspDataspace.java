// Stand-in for the host's DspDataspace: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class DspDataspace
{
}
