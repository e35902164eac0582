package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Wait page for closing data spaces, giving its title, its text and the link to the close-homes
 * finish event.
 */
final class UICloseHomesWait
extends UIAbstractWaitPage
{

  @Override
  protected String getRequestLink(ManagerContext context, UIBuilder builder)
  {
    // The link is built from the builder for the close-homes finish event of the state machine.
    return builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_closeHomes_finish);
  }

  @Override
  protected final String getPageText(ManagerContext aContext,
    UIBuilder builder)
  {
    // Joins the localized close-homes wait text, two line breaks, and the general please-wait
    // message formatted by the display policy.
    return builder.getMessageLocalized(AdminMessages.get_Admin_CloseHomes_Wait_Text()) + "<br/><br/>"
      + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_CloseHomes_Wait_Title());
  }


}
