// Stand-in for the host's UIFormPaneWriter: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormPaneWriter
{
}
