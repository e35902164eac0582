/*
 * Keeps a work item record unless the jurisdiction's access permission for it, under the current
 * workflow mode, is hidden.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.ui.AbstractWorkflowContext;

public class WfiWorkItemFilter implements AdaptationFilter
{
  private final WorkflowContext workflowContext;

  public WfiWorkItemFilter(AbstractWorkflowContext worlflowContext)
  {
    // Casts the abstract context to WorkflowContext, so any other implementation throws
    // ClassCastException here.
    this.workflowContext = ((WorkflowContext) worlflowContext);
  }

  @Override
  public boolean accept(Adaptation anAdaptation)
  {
    WfiWorkItem workItem = this.workflowContext.getWorkItemOrNull(anAdaptation);
    // Records that resolve to no work item are rejected before any permission lookup.
    if (workItem == null)
    {
      return false;
    }
    return !this.workflowContext.getJuridiction().getAccessPermissionForWorkItem(workItem, this.workflowContext.getWorkflowMode()).isHidden();
  }
}
