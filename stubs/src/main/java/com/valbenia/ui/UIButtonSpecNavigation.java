// Stand-in for the host's UIButtonSpecNavigation: only the members this module calls.
package com.valbenia.ui;

public interface UIButtonSpecNavigation extends com.valbenia.ui.UIButtonSpec
{
}
