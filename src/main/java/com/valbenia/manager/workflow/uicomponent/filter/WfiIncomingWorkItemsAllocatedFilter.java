/*
 * Decides, record by record, whether a work item belongs in the current user's list of items
 * already allocated to them. Each record is resolved to a work item through the shared workflow
 * context, and only allocated or started items assigned to the session user pass.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

public class WfiIncomingWorkItemsAllocatedFilter implements AdaptationFilter
{
  private final WorkflowContext workflowContext;

  public WfiIncomingWorkItemsAllocatedFilter(WorkflowContext workflowContext)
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
    // Offered items are rejected even when the user could claim them; this is what separates this
    // filter from the broader incoming filter.
    if (workItemState.isOffered())
    {
      return false;
    }
    if ((workItemState.isAllocated()) || (workItemState.isStarted()))
    {
      return workItem.getAllocatedTo().equals(this.workflowContext.getCurrentSession().getUserReference());
    }
    return false;
  }
}
