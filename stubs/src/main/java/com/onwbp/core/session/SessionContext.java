// Stand-in for the host's SessionContext: only the members this module calls.
package com.onwbp.core.session;

import com.valbenia.schema.Path;

public class SessionContext implements com.onwbp.base.schema.instance.SpecificAccess
{
	public static final Path SESSION_CONTEXT_PATH = Path.parse("/SESSION_CONTEXT_PATH");

	public com.valbenia.service.Session getSession()
	{
		return null;
	}
}
