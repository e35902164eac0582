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

		public static final com.valbenia.schema.Path _Token = null;

		public static final Object _DwfActions = null;

		public static final Object _DwfGraphicalView = null;

		public static final Object _DwfDiagramView = null;

		public static final Object _DwfWorkItemLabel = null;

		public static final com.valbenia.schema.Path _DwfWorkItemPriority = null;

		public static final Object _DwfWorkItemDescription = null;

		public static final Object _Process = null;

		public static final Object _State = null;

		public static final Object _OfferedTo = null;

		public static final Object _AllocatedTo = null;

		public static final com.valbenia.schema.Path _DwfCreationDate = null;

		public static final com.valbenia.schema.Path _DwfComments = null;

		public static final com.valbenia.schema.Path _DwfDeadlineDate = null;

		public static final com.valbenia.schema.Path _Publication = null;

		public static final Object _DwfPublicationState = null;
	}

	public static final Object _ProcessPublished = null;

	public static final Object _Execution_Process = null;
	public static final com.valbenia.schema.SchemaNode _Execution_Token = null;
	public static final com.valbenia.schema.SchemaNode _Execution_WaitingProcessInstance = null;
	public static final com.valbenia.schema.SchemaNode _Execution_ProcessComment = null;
	public static final com.valbenia.schema.Path _Execution = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration_Mail = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration_TemporalTask = null;
	public static final com.valbenia.schema.Path _TechnicalConfiguration = null;
}
