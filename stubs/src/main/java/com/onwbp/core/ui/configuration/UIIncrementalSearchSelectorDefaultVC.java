// Stand-in for the host's UIIncrementalSearchSelectorDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIIncrementalSearchSelectorDefaultVC
{
}
