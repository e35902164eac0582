/*
 * Wait page shown while a dataspace clean-up runs: it supplies the localized text, the title and a
 * request link that fires the clean-up FSM's execute event.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public class UICleanUpWait extends UIAbstractWaitPage
{


  @Override
  protected final String getPageText( ManagerContext managerContext, UIBuilder builder )
  {
    // The clean-up wait text and the general please-wait message are joined with two line breaks.
    return builder.getMessageLocalized( AdminMessages.get_Admin_CleanUp_Wait_Text() ) + "<br/><br/>"
        + builder.getDisplayPolicy().formatUserMessage( EbxMessages.get__general_PleaseWait() );
  }


  @Override
  protected final UIFormLabelSpec getTitle( ManagerContext managerContext, UIBuilder builder, boolean doHtmlEscape )
  {
    return new UIFormLabelSpec( AdminMessages.get_Admin_CleanUp_Wait_Title() );
  }

  @Override
  protected String getRequestLink( ManagerContext managerContext, UIBuilder builder )
  {
    // Points at cleanUp_dataSpaces_execute, the event that carries out the chosen clean-up.
    return builder.getRequestLink( FSMCleanUp.EVENTS.cleanUp_dataSpaces_execute );
  }

}
