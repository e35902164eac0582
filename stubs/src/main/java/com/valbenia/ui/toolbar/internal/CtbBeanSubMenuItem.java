// Stand-in for the host's CtbBeanSubMenuItem: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanSubMenuItem extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
}
