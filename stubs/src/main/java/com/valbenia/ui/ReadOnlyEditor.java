// Stand-in for the host's ReadOnlyEditor: only the members this module calls.
package com.valbenia.ui;

public class ReadOnlyEditor
{
}
