// Stand-in for the host's MdwComboBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwComboBox extends com.valbenia.ui.form.internal.MdwWidget
{
}
