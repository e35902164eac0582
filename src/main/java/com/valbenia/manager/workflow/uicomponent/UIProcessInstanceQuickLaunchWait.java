/*
 * Wait page shown before a quick process launch. It builds a link to the quick-launch event that
 * carries the incoming selection parameters forward, and it shows the same creation wait text and
 * title as the plain creation wait page.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to display a wait page before the process instance launch.
 */
public final class UIProcessInstanceQuickLaunchWait
extends UIAbstractWaitPage {

  @Override
  protected String getRequestLink(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // Forward the selection request parameters to the next event
    Map<ParameterName, String> keyValuesMap = new HashMap<>();
    // Five selection parameters are copied: functional category, branch, instance, XPath and
    // workflow mode. Each one is read as optional, so a parameter missing from the request is
    // still put into the map with whatever value the optional getter returns.
    keyValuesMap.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
        aUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY));
    keyValuesMap.put(UIHttpConstants.PNAME_SELECT_BRANCH,
        aUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH));
    keyValuesMap.put(UIHttpConstants.PNAME_SELECT_INSTANCE,
        aUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_INSTANCE));
    keyValuesMap.put(UIHttpConstants.PNAME_SELECT_XPATH,
        aUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH));
    keyValuesMap.put(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE,
        aUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE));
    // Event following the wait
    return aUIBuilder.getRequestLink(WorkflowEventNames.wfi_processInstance_new_quick, keyValuesMap);
  }

  @Override
  protected String getPageText(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // The text is the localized creation message, then two HTML line breaks, then the formatted
    // please-wait message.
    return
        aUIBuilder.getMessageLocalized(UIWorkflowMessages.get_ProcessInstance_Create_Wait()) +
        "<br/><br/>" +
        aUIBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aUIBuilder, boolean aCanUseHTMLMarkup) {
    return new UIFormLabelSpec(UIWorkflowMessages.get_ProcessInstance_Create_Wait_Title());
  }
}
