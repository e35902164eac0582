// Stand-in for the host's UIFormContext: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormContext
{
}
