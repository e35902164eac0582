// Stand-in for the host's UIButtonSpecJSActionSelect: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSActionSelect
{
}
