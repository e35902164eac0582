// Stand-in for the host's UIButtonSpecJSActionSwitch: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSActionSwitch implements com.valbenia.ui.UIButtonSpec
{
}
