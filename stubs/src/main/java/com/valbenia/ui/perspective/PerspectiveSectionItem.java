// Stand-in for the host's PerspectiveSectionItem: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveSectionItem extends com.valbenia.ui.perspective.PerspectiveItem
{
}
