// Stand-in for the host's DMAServiceKeys: only the members this module calls.
package com.valbenia.dma;

public class DMAServiceKeys
{
	public static final String LAUNCH_SERVICE_ON_EXTENSION = "LAUNCH_SERVICE_ON_EXTENSION";

	public static final String EDIT_EXTENSION = "EDIT_EXTENSION";

	public static final String ENABLE_EXTENSION = "ENABLE_EXTENSION";

	public static final DMAServiceKeys EDIT_EXTENSION_CONTENT_TYPE = null;

	public static final DMAServiceKeys DISABLE_EXTENSION = null;

	public static final DMAServiceKeys CREATE_TOOLBAR = null;
}
