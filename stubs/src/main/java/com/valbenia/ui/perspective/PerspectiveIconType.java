// Stand-in for the host's PerspectiveIconType: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveIconType
{
	public static final PerspectiveIconType css = new PerspectiveIconType();

	public static final PerspectiveIconType url = new PerspectiveIconType();
}
