// Stand-in for the host's MdwRadioButtonGroup: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwRadioButtonGroup implements com.valbenia.ui.form.widget.UIRadioButtonGroup
{
}
