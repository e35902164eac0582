// Stand-in for the host's LayoutCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.spec;

public class LayoutCall
{
}
