// Stand-in for the host's LocalizedCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.context;

public class LocalizedCall
{
}
