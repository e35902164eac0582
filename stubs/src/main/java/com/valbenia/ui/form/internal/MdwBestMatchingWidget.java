// Stand-in for the host's MdwBestMatchingWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwBestMatchingWidget implements com.valbenia.ui.form.widget.UIWidget
{
}
