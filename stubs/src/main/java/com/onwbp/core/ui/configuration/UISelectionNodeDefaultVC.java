// Stand-in for the host's UISelectionNodeDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UISelectionNodeDefaultVC
{
}
