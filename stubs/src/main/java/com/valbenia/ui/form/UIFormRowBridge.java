// Stand-in for the host's UIFormRowBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormRowBridge
{
}
