// Stand-in for the host's UIFormPaneWithTabs: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormPaneWithTabs
{
}
