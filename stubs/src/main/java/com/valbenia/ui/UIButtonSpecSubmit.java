// Stand-in for the host's UIButtonSpecSubmit: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecSubmit implements com.valbenia.ui.UIButtonSpec
{
}
