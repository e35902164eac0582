// Stand-in for the host's UIFormPaneBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormPaneBridge
{
}
