/*
 * Hides process instances that the current jurisdiction marks as hidden for the context's workflow
 * mode; each record is mapped to a process instance, and the permission lookup decides.
 */
package com.valbenia.manager.workflow.uicomponent.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.ui.AbstractWorkflowContext;

public class WfiProcessInstanceFilter implements AdaptationFilter
{
  private final WorkflowContext workflowContext;

  public WfiProcessInstanceFilter(AbstractWorkflowContext workflowContext)
  {
    // The constructor accepts the abstract context type but casts it, so callers must pass a
    // WorkflowContext or a ClassCastException is thrown.
    this.workflowContext = ((WorkflowContext) workflowContext);
  }

  @Override
  public boolean accept(Adaptation anAdaptation)
  {
    WfiProcessInstance processInstance = this.workflowContext.getProcessInstanceOrNull(anAdaptation);
    return !this.workflowContext.getJuridiction().getAccessPermissionForProcessInstance(processInstance, this.workflowContext.getWorkflowMode()).isHidden();
  }
}
