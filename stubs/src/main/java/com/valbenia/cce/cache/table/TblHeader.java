// Stand-in for the host's TblHeader: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TblHeader
{
}
