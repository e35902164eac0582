// Stand-in for the host's CtbEventNames: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbEventNames
{
}
