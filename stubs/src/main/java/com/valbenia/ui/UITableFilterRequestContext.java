// Stand-in for the host's UITableFilterRequestContext: only the members this module calls.
package com.valbenia.ui;

public class UITableFilterRequestContext
{
}
