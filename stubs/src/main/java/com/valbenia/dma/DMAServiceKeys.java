// Stand-in for the host's DMAServiceKeys: only the members this module calls.
package com.valbenia.dma;

public class DMAServiceKeys
{
	public static final com.valbenia.service.ServiceKey LAUNCH_SERVICE_ON_EXTENSION = com.valbenia.service.ServiceKey.forName("LAUNCH_SERVICE_ON_EXTENSION");

	public static final com.valbenia.service.ServiceKey EDIT_EXTENSION = com.valbenia.service.ServiceKey.forName("EDIT_EXTENSION");

	public static final com.valbenia.service.ServiceKey ENABLE_EXTENSION = com.valbenia.service.ServiceKey.forName("ENABLE_EXTENSION");

	public static final com.valbenia.service.ServiceKey EDIT_EXTENSION_CONTENT_TYPE = com.valbenia.service.ServiceKey.forName("EDIT_EXTENSION_CONTENT_TYPE");

	public static final com.valbenia.service.ServiceKey DISABLE_EXTENSION = com.valbenia.service.ServiceKey.forName("DISABLE_EXTENSION");

	public static final com.valbenia.service.ServiceKey CREATE_TOOLBAR = com.valbenia.service.ServiceKey.forName("CREATE_TOOLBAR");
}
