// Stand-in for the host's UIFacetEnumerationDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIFacetEnumerationDefaultVC
{
}
