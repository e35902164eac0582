/*
 * Decides, record by record, whether a workflow record is shown to the current user. accept reads
 * the selected functional category and the workflow context from the ManagerContext given at
 * construction. Admin categories pass every record. Otherwise the active workflow mode decides
 * whether the record is resolved as a work item, a process instance or a publication, and the
 * jurisdiction's permission for that object decides. Records that resolve to nothing, and modes
 * outside those three, are rejected.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

/**
 * This class enables filtering workflow data according to user rights
 *
 */
public final class WfiFilter implements AdaptationFilter
{
	private final ManagerContext managerContext;


	public WfiFilter(final ManagerContext managerContext)
	{
		this.managerContext = managerContext;
	}

	/**
	 * The mode kinds are tested in the order work item, workflow, publication, and the first match
	 * decides, so a mode answering true to several is handled by the earliest.
	 */
	@Override
	public boolean accept(final Adaptation aRecord)
	{
		final FunctionalCategory selectedFunctionalCategory = this.managerContext.getSelectedFunctionalCategory();
		if (selectedFunctionalCategory.isAdmin())
		{
			return true; // Administrators see every record
		}
		final WorkflowContext workflowContext = this.managerContext.getWorkflowContext();
		final WorkflowMode workflowMode = workflowContext.getWorkflowMode();
		final WfiJuridiction juridiction = workflowContext.getJuridiction();
		if (workflowMode.isWorkItemMode())
		{
			final WfiWorkItem workItem = workflowContext.getWorkItemOrNull(aRecord);
			// In work-item mode, a record that is not a work item is filtered out rather than
			// raised as an error.
			if (workItem == null)
			{
				return false;
			}
			// The record is visible unless the permission computed for this work item under the
			// current mode is hidden.
			return !juridiction.getAccessPermissionForWorkItem(workItem, workflowMode)
				.isHidden();
		}
		else if (workflowMode.isWorkflowMode())
		{
			final WfiProcessInstance processInstance = workflowContext.getProcessInstanceOrNull(aRecord);
			if (processInstance == null)
			{
				return false;
			}
			// Process instances follow the same rule, with the mode read again from the workflow
			// context.
			return !juridiction.getAccessPermissionForProcessInstance(processInstance, workflowContext.getWorkflowMode())
				.isHidden();
		}
		else if (workflowMode.isPublicationMode())
		{
			final WfiProcessPublication publication = workflowContext.getPublishedProcessDefinitionOrNull(aRecord);
			if (publication == null)
			{
				return false;
			}
			return !juridiction.getAccessPermissionForPublication(publication, workflowMode).isHidden();
		}
		else
		{
			// Any other mode shows nothing to non-admin users.
			return false;
		}
	}

}
