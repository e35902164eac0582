// Stand-in for the host's UIAjaxBridge: only the members this module calls.
package com.valbenia.ui;

public class UIAjaxBridge
{
}
