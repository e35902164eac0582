// Stand-in for the host's UISelectionNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class UISelectionNode
{
}
