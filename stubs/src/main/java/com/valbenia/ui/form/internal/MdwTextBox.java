// Stand-in for the host's MdwTextBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwTextBox extends com.valbenia.ui.form.internal.MdwWidget
{
}
