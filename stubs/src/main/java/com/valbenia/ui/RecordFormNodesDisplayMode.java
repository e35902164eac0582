// Stand-in for the host's RecordFormNodesDisplayMode: only the members this module calls.
package com.valbenia.ui;

public class RecordFormNodesDisplayMode
{
}
