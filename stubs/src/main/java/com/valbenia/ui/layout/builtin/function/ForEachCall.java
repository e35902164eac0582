// Stand-in for the host's ForEachCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class ForEachCall
{
}
