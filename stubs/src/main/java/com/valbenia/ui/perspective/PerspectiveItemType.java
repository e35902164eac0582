// Stand-in for the host's PerspectiveItemType: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveItemType
{
	public static final PerspectiveItemType section = new PerspectiveItemType();

	public static final PerspectiveItemType action = new PerspectiveItemType();
}
