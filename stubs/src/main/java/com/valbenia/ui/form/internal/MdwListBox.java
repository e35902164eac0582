// Stand-in for the host's MdwListBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwListBox extends com.valbenia.ui.form.widget.UIListBox
{
}
