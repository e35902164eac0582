// Stand-in for the host's PerspectiveItem: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveItem
{
}
