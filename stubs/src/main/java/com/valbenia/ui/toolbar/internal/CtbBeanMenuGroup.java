// Stand-in for the host's CtbBeanMenuGroup: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanMenuGroup extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
}
