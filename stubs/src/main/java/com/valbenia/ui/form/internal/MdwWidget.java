// Stand-in for the host's MdwWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwWidget extends com.valbenia.ui.form.widget.UIRadioButtonGroup, com.valbenia.ui.form.widget.UITextBox, com.valbenia.ui.form.widget.UIWidget
{
}
