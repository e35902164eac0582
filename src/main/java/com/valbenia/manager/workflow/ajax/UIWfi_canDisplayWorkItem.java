/*
 * Answers an Ajax request with an XML response document whose standard result is "true" when the
 * workflow context has a current work item and "false" otherwise. In the false case a localized
 * warning is also added to the document and logged for the user session.
 */
package com.valbenia.manager.workflow.ajax;

import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Ajax to know if the current work item is available and can be displayed.
 */
public final class UIWfi_canDisplayWorkItem
  extends UIHttpXmlResponseForManager
{

  @Override
  public void doManagerResponse(final ManagerContext managerContext,
                                final UIBuilder builder)
  {
    final AjaxResponseDocumentBuilder responseBuilder=new AjaxResponseDocumentBuilder();
    final WorkflowContext workflowContext=managerContext.getWorkflowContext();
    final WfiWorkItem workItem=workflowContext.getCurrentWorkItemOrNull();
    // A null work item means it cannot be displayed, so the client receives "false" plus the
    // not-available warning.
    if (workItem==null)
    {
      responseBuilder.setStandardRequestResponseDocument("false");
      responseBuilder.addMessageAndLog(builder.getMessageLocalized(UIWorkflowMessages.get_WorkItem_Warning_NotAvailable()),
                                       Severity.WARNING,
                                       false,
                                       builder.getUserSession());
    }
    else
    {
      responseBuilder.setStandardRequestResponseDocument("true");
    }
    // The same document builder is serialized in both branches, so exactly one response string is
    // written.
    builder.add(responseBuilder.getDocumentAsString());
  }
}
