// Stand-in for the host's CtbMenuGroupType: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbMenuGroupType
{
}
