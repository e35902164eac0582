/*
 * Base class for workflow workspace forms that titles the page with the display label of the
 * current process instance, or gives no title when there is no current process.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

/**
 * Abstract workflow workspace component.
 * Customize the title
 */
public abstract class UIAbstractWorkflowWorkspaceComponent
extends UIAbstractFormComponentInWorkspace {

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aContext, boolean aCanUseHTMLMarkup) {
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();
    WfiProcessInstance process = wfContext.getCurrentProcessInstanceOrNull();

    // The display policy is obtained before the null check, so it is built even when no process
    // exists and no title is returned.
    WorkflowDisplayPolicy wfDisplayPolicy = WorkflowDisplayPolicy.getInstance(aContext.getDisplayPolicy());

    // No process ?
    if (process == null) {
      return null;
    }
    // Display Process name on screen
    return new UIFormLabelSpec(wfDisplayPolicy.getProcessInstanceLabel(process));
  }

}
