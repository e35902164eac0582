// Stand-in for the host's UIFormTab: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormTab<T>
{
}
