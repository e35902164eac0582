// Stand-in for the host's UIFacetEnumeration: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIFacetEnumeration implements com.onwbp.core.ui.component.UIComponentChangingValue, com.onwbp.core.ui.component.UIEnumerationBased
{
}
