// Stand-in for the host's FormRowCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class FormRowCall
{
}
