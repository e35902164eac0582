/*
 * Supplies its wait-page base with a request link for the remove-all event, plus the localized
 * resetting-all text and title.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Waiting up to all the filters are reset.
 * 
 */
final class UIFilterResetAllWait extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink(final ManagerContext managerContext, final UIBuilder builder)
    {
        // The link carries only the event, with no filter index, because the action covers every
        // filter rather than one.
        return builder.getRequestLink(FSMFilters.EVENTS.tableFilter_remove_all);
    }

    @Override
    protected String getPageText(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Joins the resetting-all label and the please-wait message, formatted through the display
        // policy, with two HTML line breaks.
        return builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_ResettingAll_Label()) + "<br/><br/>"
        + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder, final boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(UiMessages.get_UITableEditor_Filter_ResettingAll_Title());
    }
}
