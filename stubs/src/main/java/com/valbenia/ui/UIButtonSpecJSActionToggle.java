// Stand-in for the host's UIButtonSpecJSActionToggle: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSActionToggle implements com.valbenia.ui.UIButtonSpec
{
}
