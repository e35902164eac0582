// Stand-in for the host's MdwListComboBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwListComboBox extends com.valbenia.ui.form.widget.UIComboBox
{
}
