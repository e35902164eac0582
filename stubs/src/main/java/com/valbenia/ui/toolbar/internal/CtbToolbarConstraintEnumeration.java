// Stand-in for the host's CtbToolbarConstraintEnumeration: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbToolbarConstraintEnumeration
{
	public static final String LOCATION_PROPERTY_NAME = "LOCATION_PROPERTY_NAME";
}
