// Stand-in for the host's CtbBeanButtonDisplay: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanButtonDisplay
{
}
