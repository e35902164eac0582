// Stand-in for the host's UIFormPane: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormPane
{
}
