// Stand-in for the host's WfsCPaths: only the members this module calls.
package com.valbenia.workflow.impl.configuration;

import com.valbenia.schema.Path;

public class WfsCPaths
{
	public static final class _NotificationMessage
	{
		public static Path getPathInSchema()
		{
			return null;
		}
	}
	public static final com.valbenia.schema.Path _Root_Configuration = null;
}
