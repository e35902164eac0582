// Stand-in for the host's HvmHistoryMode: only the members this module calls.
package com.valbenia.history.tableview;

public class HvmHistoryMode
{
}
