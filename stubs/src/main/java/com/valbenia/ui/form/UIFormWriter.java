// Stand-in for the host's UIFormWriter: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormWriter
{
}
