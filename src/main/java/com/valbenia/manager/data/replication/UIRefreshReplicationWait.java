/*
 * Shows the page displayed before the refresh runs: a waiting text, and a link that fires the
 * execute event and passes on the replicationUnits request value.
 */
package com.valbenia.manager.data.replication;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Specific component for the "wait" page (displays a message before processing the demand-refresh).
 * 
 */
public final class UIRefreshReplicationWait extends UIAbstractWaitPage {

  @Override
  protected String getPageText(final ManagerContext managerContext, final UIBuilder builder) {
    // The text is the localized wait text, two line breaks, then the general please-wait message
    // formatted by the display policy.
    return
      builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Wait_Text()) + "<br/><br/>" +
      builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected String getRequestLink(final ManagerContext managerContext, final UIBuilder builder) {
    // The value is read as optional from the current request, so the link carries whatever value
    // that request had for the parameter.
    return builder.getRequestLink(FSMReplication.EVENTS.refreshReplicationUnit_execute,
      FSMReplication.PARAMETERS.replicationUnits,
      builder.getOptionalRequestParameterValue(FSMReplication.PARAMETERS.replicationUnits));
  }

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder,
    final boolean doEscapeHTML) {
    return new UIFormLabelSpec(UiMessages.get_UIRefreshReplication_Wait_Title());
  }
}
