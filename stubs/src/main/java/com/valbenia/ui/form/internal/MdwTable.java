// Stand-in for the host's MdwTable: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwTable extends com.valbenia.ui.form.internal.MdwWidget, com.valbenia.ui.form.widget.UIWidget
{
}
