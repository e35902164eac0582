// Stand-in for the host's UISimpleCustomWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UISimpleCustomWidget
{
}
