// Stand-in for the host's CtbAdapterNode: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbAdapterNode
{
}
