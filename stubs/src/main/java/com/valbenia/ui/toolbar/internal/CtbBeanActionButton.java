// Stand-in for the host's CtbBeanActionButton: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanActionButton extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
}
