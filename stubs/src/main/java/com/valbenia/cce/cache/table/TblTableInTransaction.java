// Stand-in for the host's TblTableInTransaction: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TblTableInTransaction extends com.valbenia.cce.cache.table.TblTable
{
}
