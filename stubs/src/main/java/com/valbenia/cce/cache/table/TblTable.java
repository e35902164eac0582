// Stand-in for the host's TblTable: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TblTable extends com.onwbp.adaptation.AdaptationTable
{
}
