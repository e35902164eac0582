// Stand-in for the host's CtbBeanToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanToolbar extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
}
