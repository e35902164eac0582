// Stand-in for the host's DspBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class DspBridge
{
}
