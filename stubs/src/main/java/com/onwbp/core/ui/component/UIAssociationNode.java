// Stand-in for the host's UIAssociationNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIAssociationNode
{
}
