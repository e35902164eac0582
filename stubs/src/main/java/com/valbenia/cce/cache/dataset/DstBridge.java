// Stand-in for the host's DstBridge: only the members this module calls.
package com.valbenia.cce.cache.dataset;

public class DstBridge
{
}
