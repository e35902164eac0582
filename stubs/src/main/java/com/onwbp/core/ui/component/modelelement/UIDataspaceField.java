// Stand-in for the host's UIDataspaceField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

public class UIDataspaceField
{
}
