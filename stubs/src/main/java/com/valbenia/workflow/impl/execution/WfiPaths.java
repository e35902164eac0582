// Stand-in for the host's WfiPaths: only the members this module calls.
package com.valbenia.workflow.impl.execution;

import com.valbenia.schema.Path;

public class WfiPaths
{
	public static final class _Execution_WorkItem
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _Token = Path.parse("./Token");

		public static final Path _DwfActions = Path.parse("./DwfActions");

		public static final Path _DwfGraphicalView = Path.parse("./DwfGraphicalView");

		public static final Path _DwfDiagramView = Path.parse("./DwfDiagramView");

		public static final Path _DwfWorkItemLabel = Path.parse("./DwfWorkItemLabel");

		public static final Path _DwfWorkItemPriority = Path.parse("./DwfWorkItemPriority");

		public static final Path _DwfWorkItemDescription = Path.parse("./DwfWorkItemDescription");

		public static final Path _Process = Path.parse("./Process");

		public static final Path _State = Path.parse("./State");

		public static final Path _OfferedTo = Path.parse("./OfferedTo");

		public static final Path _AllocatedTo = Path.parse("./AllocatedTo");

		public static final Path _DwfCreationDate = Path.parse("./DwfCreationDate");

		public static final Path _DwfComments = Path.parse("./DwfComments");

		public static final Path _DwfDeadlineDate = Path.parse("./DwfDeadlineDate");

		public static final Path _Publication = Path.parse("./Publication");

		public static final Path _DwfPublicationState = Path.parse("./DwfPublicationState");
	}


	public static final com.valbenia.schema.Path _Execution = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration_Mail = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration_TemporalTask = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration = null;

	public static final class _Execution_Process
	{
		public static final Path _Creator = Path.parse("./Creator");

		public static final Path _DwfActions = Path.parse("./DwfActions");

		public static final Path _DwfCreationDate = Path.parse("./DwfCreationDate");

		public static final Path _DwfDescription = Path.parse("./DwfDescription");

		public static final Path _DwfDiagramView = Path.parse("./DwfDiagramView");

		public static final Path _DwfGraphicalView = Path.parse("./DwfGraphicalView");

		public static final Path _DwfLabel = Path.parse("./DwfLabel");

		public static final Path _DwfTokenCurrentStep = Path.parse("./DwfTokenCurrentStep");

		public static final Path _DwfTokenErrorMessage = Path.parse("./DwfTokenErrorMessage");

		public static final Path _DwfTokenState = Path.parse("./DwfTokenState");

		public static final Path _Id = Path.parse("./Id");

		public static final Path _Parent = Path.parse("./Parent");

		public static final Path _Priority = Path.parse("./Priority");

		public static final Path _Publication = Path.parse("./Publication");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/Execution/Process");
		}
	}

	public static final class _Execution_ProcessComment
	{
		public static Path getPathInSchema()
		{
			return Path.parse("/root/Execution/ProcessComment");
		}
	}

	public static final class _Execution_Token
	{
		public static Path getPathInSchema()
		{
			return Path.parse("/root/Execution/Token");
		}
	}

	public static final class _Execution_WaitingProcessInstance
	{
		public static Path getPathInSchema()
		{
			return Path.parse("/root/Execution/WaitingProcessInstance");
		}
	}

	public static final class _ProcessPublished
	{
		public static final Path _DwfActions = Path.parse("./DwfActions");

		public static final Path _DwfCreationDate = Path.parse("./DwfCreationDate");

		public static final Path _DwfPublicationLabel = Path.parse("./DwfPublicationLabel");

		public static final Path _DwfSnapshotDescription = Path.parse("./DwfSnapshotDescription");

		public static final Path _DwfSnapshotLabel = Path.parse("./DwfSnapshotLabel");

		public static final Path _DwfWorkflowModel = Path.parse("./DwfWorkflowModel");

		public static final Path _DwfWorkflowModelDescription = Path.parse("./DwfWorkflowModelDescription");

		public static final Path _HomeKey = Path.parse("./HomeKey");

		public static final Path _InitialName = Path.parse("./InitialName");

		public static final Path _State = Path.parse("./State");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/ProcessPublished");
		}
	}
}
