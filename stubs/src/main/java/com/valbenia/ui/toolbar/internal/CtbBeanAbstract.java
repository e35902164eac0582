// Stand-in for the host's CtbBeanAbstract: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanAbstract
{
}
