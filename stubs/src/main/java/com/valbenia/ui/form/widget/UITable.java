// Stand-in for the host's UITable: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UITable
{
}
