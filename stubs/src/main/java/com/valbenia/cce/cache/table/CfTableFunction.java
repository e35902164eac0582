// Stand-in for the host's CfTableFunction: only the members this module calls.
package com.valbenia.cce.cache.table;

public class CfTableFunction
{
}
