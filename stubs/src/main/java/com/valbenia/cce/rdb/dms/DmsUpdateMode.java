// Stand-in for the host's DmsUpdateMode: only the members this module calls.
package com.valbenia.cce.rdb.dms;

public class DmsUpdateMode
{
}
