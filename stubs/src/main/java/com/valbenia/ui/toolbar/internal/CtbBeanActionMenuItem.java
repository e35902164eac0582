// Stand-in for the host's CtbBeanActionMenuItem: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanActionMenuItem extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
}
