// Stand-in for the host's ChooseCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class ChooseCall
{
	public static final String ITEM_PROPERTY_KIND = "ITEM_PROPERTY_KIND";

	public static final String KIND_WHEN = "KIND_WHEN";

	public static final String KIND_OTHERWISE = "KIND_OTHERWISE";

	public static final String ITEM_PROPERTY_TEST = "ITEM_PROPERTY_TEST";

	public static final String ITEM_PROPERTY_CONTENT = "ITEM_PROPERTY_CONTENT";
}
