package com.valbenia.manager.workflow.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 * Ajax to know if the publication workflow history should always display hidden tasks or not.
 */
public final class AjaxWorkflowPublicationShowingHiddenTasks
  extends UIHttpEmptyResponseForManager
{

  @Override
  public void doManagerResponse(final ManagerContext managerContext,
                                final UIBuilder builder)
  {
    final String showHiddenTasks =builder.getOptionalRequestParameterValue(WorkflowParameterNames.showHiddenTasks.getName());
    // With no parameter there is no preference to record, so the request does nothing.
    if(showHiddenTasks==null)
    {
      return;
    }

    final WfiProcessInstance currentProcessInstance=managerContext.getWorkflowContext().getCurrentProcessInstanceOrNull();
    if(currentProcessInstance==null)
    {
      // No current process instance, nothing to store
      return;
    }

    // Administrative selections do not store this preference.
    if(managerContext.getManagerContextInRootSession().getSession().getCurrentSelection().getFunctionalCategory().isAdmin())
    {
      // No state for admin
      return;
    }

    // Store the preference in the workflow settings of the session.
    managerContext.getManagerContextInRootSession().getSessionSettings().getWorkflowSettings().
      setWorkflowPublicationShowingHiddenTasks(currentProcessInstance.getProcessPublication(),Boolean.parseBoolean(showHiddenTasks));
  }

}
