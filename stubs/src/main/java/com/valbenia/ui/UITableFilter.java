// Stand-in for the host's UITableFilter: only the members this module calls.
package com.valbenia.ui;

public class UITableFilter
{
}
