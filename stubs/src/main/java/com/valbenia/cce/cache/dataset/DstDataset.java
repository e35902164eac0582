// Stand-in for the host's DstDataset: only the members this module calls.
package com.valbenia.cce.cache.dataset;

public class DstDataset
{
}
