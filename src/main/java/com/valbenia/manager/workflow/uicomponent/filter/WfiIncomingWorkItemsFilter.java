/*
 * Selects the work items the current user can act on: items allocated to or started by them, plus
 * items offered to a role they hold. Each record is mapped to a work item via the workflow
 * context, and items that are absent, have no state, are completed or are in error are rejected
 * first.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

public class WfiIncomingWorkItemsFilter implements AdaptationFilter
{
  private final WorkflowContext workflowContext;

  public WfiIncomingWorkItemsFilter(WorkflowContext workflowContext)
  {
    this.workflowContext = workflowContext;
  }

  @Override
  public boolean accept(Adaptation aRecord)
  {
    WfiWorkItem workItem = this.workflowContext.getWorkItemOrNull(aRecord);
    if (workItem == null)
    {
      return false;
    }
    WfiWorkItem.State workItemState = workItem.getState();
    if (workItemState == null)
    {
      return false;
    }
    if (workItemState.isCompleted())
    {
      return false;
    }
    if (workItemState.isError())
    {
      return false;
    }
    Session session = this.workflowContext.getCurrentSession();
    // Allocation is tested before the offer, so an item that reports both is judged only by its
    // assignee.
    if ((workItemState.isAllocated()) || (workItemState.isStarted()))
    {
      return workItem.getAllocatedTo().equals(session.getUserReference());
    }
    if (workItemState.isOffered())
    {
      return session.isUserInRole(workItem.getOfferedTo());
    }
    return false;
  }
}
