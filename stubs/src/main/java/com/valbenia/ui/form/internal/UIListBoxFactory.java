// Stand-in for the host's UIListBoxFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UIListBoxFactory
{
}
