// Stand-in for the host's TableSizeEstimation: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TableSizeEstimation
{
}
