// Stand-in for the host's UITableCellUtils: only the members this module calls.
package com.valbenia.ui;

public class UITableCellUtils
{
}
