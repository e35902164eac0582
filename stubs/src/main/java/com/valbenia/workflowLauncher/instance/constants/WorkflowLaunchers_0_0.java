// Stand-in for the host's WorkflowLaunchers_0_0: only the members this module calls.
package com.valbenia.workflowLauncher.instance.constants;

import com.valbenia.schema.Path;

public class WorkflowLaunchers_0_0
{


	public static final class _Workflow_launchers_Association
	{
		public static final Path _Definition = Path.parse("./Definition");

		public static final Path _Documentation = Path.parse("./Documentation");

		public static final Path _EnableConfirmation = Path.parse("./EnableConfirmation");

		public static final Path _Profiles = Path.parse("./Profiles");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/Workflow/launchers_Association");
		}
	}

	public static final class _Workflow_launchers_Definition
	{
		public static final Path _Data_context_parameter = Path.parse("./Data_context_parameter");

		public static final Path _Workflow_publication_name = Path.parse("./Workflow_publication_name");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/Workflow/launchers_Definition");
		}
	}
}
