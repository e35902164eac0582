// Stand-in for the host's TableViewFactory: only the members this module calls.
package com.valbenia.service.preferences;

public class TableViewFactory
{
}
