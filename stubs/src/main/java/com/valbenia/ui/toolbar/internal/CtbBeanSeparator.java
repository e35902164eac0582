// Stand-in for the host's CtbBeanSeparator: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanSeparator
{
}
