// Stand-in for the host's UIAjaxContext: only the members this module calls.
package com.valbenia.ui;

public class UIAjaxContext
{
}
