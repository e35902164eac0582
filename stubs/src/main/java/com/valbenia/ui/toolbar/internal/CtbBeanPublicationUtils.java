// Stand-in for the host's CtbBeanPublicationUtils: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanPublicationUtils
{
	public static final String PUBLICATION_NAME_PARAMETER = null;
}
