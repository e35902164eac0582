// Stand-in for the host's FormPaneWithTabs: only the members this module calls.
package com.valbenia.ui.form;

public class FormPaneWithTabs<T, U>
{
}
