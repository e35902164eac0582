// Stand-in for the host's UIFormLabelSpecBridge: only the members this module calls.
package com.valbenia.ui;

public class UIFormLabelSpecBridge
{
}
