// Stand-in for the host's PerspectiveItemType: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveItemType
{
}
