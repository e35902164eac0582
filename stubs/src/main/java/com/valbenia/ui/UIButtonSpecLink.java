// Stand-in for the host's UIButtonSpecLink: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecLink extends com.valbenia.ui.UIButtonSpecURL implements com.valbenia.ui.UIButtonSpec, com.valbenia.ui.UIButtonSpecNavigation
{
}
