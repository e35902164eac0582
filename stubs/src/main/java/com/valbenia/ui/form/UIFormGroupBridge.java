// Stand-in for the host's UIFormGroupBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormGroupBridge
{
}
