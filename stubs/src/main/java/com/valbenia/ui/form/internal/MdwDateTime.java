// Stand-in for the host's MdwDateTime: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDateTime extends com.valbenia.ui.form.widget.UIDateTime implements com.valbenia.ui.form.internal.MdwWidget
{
}
