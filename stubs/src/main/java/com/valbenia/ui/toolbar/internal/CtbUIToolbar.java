// Stand-in for the host's CtbUIToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public interface CtbUIToolbar
{
}
