// Stand-in for the host's PpvPerspectiveTheme: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPerspectiveTheme
{
}
