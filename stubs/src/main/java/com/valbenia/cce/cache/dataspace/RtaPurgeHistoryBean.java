// Stand-in for the host's RtaPurgeHistoryBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaPurgeHistoryBean
{
}
