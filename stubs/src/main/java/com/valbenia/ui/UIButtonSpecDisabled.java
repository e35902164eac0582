// Stand-in for the host's UIButtonSpecDisabled: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecDisabled implements com.valbenia.ui.UIButtonSpec
{
}
