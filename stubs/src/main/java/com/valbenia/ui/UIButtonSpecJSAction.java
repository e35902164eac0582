// Stand-in for the host's UIButtonSpecJSAction: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSAction implements com.valbenia.ui.UIButtonSpec
{
}
