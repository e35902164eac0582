/*
 * Keeps a published process definition only when the jurisdiction does not hide it: the record is
 * resolved to a publication, then the workflow mode and jurisdiction from the shared context
 * decide its access permission.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

public class WfiProcessPublicationFilter implements AdaptationFilter
{
  private final WorkflowContext workflowContext;

  public WfiProcessPublicationFilter(WorkflowContext workflowContext)
  {
    this.workflowContext = workflowContext;
  }

  @Override
  public boolean accept(Adaptation anAdaptation)
  {
    WfiProcessPublication publication = this.workflowContext.getPublishedProcessDefinitionOrNull(anAdaptation);
    WorkflowMode mode = this.workflowContext.getWorkflowMode();
    WfiJuridiction juridiction = this.workflowContext.getJuridiction();
    // Any permission other than hidden lets the record through, so visibility is the only test
    // applied.
    return !juridiction.getAccessPermissionForPublication(publication, mode).isHidden();
  }
}
