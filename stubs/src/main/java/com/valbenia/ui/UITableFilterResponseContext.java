// Stand-in for the host's UITableFilterResponseContext: only the members this module calls.
package com.valbenia.ui;

public class UITableFilterResponseContext
{
}
