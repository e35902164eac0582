// Stand-in for the host's CtbBeanService: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanService
{
}
