// Stand-in for the host's CtbBeanMenuBuilder: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanMenuBuilder
{
}
