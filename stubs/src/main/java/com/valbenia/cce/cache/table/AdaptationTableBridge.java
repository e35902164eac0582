// Stand-in for the host's AdaptationTableBridge: only the members this module calls.
package com.valbenia.cce.cache.table;

public class AdaptationTableBridge
{
}
