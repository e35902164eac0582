// Stand-in for the host's CtbDefaultToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbDefaultToolbar
{
}
