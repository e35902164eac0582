// Stand-in for the host's Hvt_Bridge: only the members this module calls.
package com.valbenia.history.tableview;

public class Hvt_Bridge
{
}
