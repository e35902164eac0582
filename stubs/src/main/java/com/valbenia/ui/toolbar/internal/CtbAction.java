// Stand-in for the host's CtbAction: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbAction
{
}
