// Stand-in for the host's MdwRadioButton: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwRadioButton extends com.valbenia.ui.form.widget.UIRadioButton
{
}
