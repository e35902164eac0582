// Stand-in for the host's CtbToolbarHelper: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbToolbarHelper
{
}
