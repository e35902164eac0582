/*
 * Renders the last step after a successful refresh: a title made of the localized success title
 * and the step-three label, and a single paragraph with the success message.
 */
package com.valbenia.manager.data.replication;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Specific component for the "finish" view (the refresh has occurred successfully).
 * 
 */
public final class UIRefreshReplicationFinish extends UIAbstractFormComponentInWorkspace {

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder,
    final boolean doEscapeHTML) {
    // The title is the success title, a space, then the step label, both localized through the
    // builder.
    String pageTitle = builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Title_Success());
    pageTitle +=
      " " + builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Steps_Step3());
    return new UIFormLabelSpec(pageTitle);
  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
    final UIBuilder builder) {

    builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    builder.add_cr().add("<p>");
    // The body is only a fixed message; nothing from the refresh context is shown.
    builder.add(UiMessages.get_UIRefreshReplication_Message_Success());
    builder.add_cr().add("</p>");

    builder.add_cr().add("</div>");
  }
}
