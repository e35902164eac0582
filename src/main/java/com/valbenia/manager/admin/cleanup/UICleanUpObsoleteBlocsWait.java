/*
 * Shows the wait page between the summary and the actual cleanup. It displays the localized wait
 * text, two line breaks, and the display policy's formatted please-wait message. Its request link
 * targets the cleanUp_obsoleteBlocs_execute event, which the execute action rule handles by
 * cleaning each selected table.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UICleanUpObsoleteBlocsWait extends UIAbstractWaitPage {

// === getPageText =============================================================================
@Override
protected final String getPageText(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    // The wait text is localized, while the please-wait message is formatted through the display
    // policy before the two are concatenated.
    return uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Wait_Text()) + "<br/><br/>"
        + uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
}

// === getTitle ================================================================================
@Override
protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    boolean doHtmlEscape)
{
    return new UIFormLabelSpec(AdminMessages.get_Admin_CleanUp_Wait_Title());
}

// === getRequestLink ==========================================================================
@Override
protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    // The link points at the execute event, so the page leads on to running the cleanup.
    return uiBuilder.getRequestLink(FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_execute);
}
}
