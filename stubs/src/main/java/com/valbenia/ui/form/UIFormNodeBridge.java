// Stand-in for the host's UIFormNodeBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormNodeBridge
{
}
