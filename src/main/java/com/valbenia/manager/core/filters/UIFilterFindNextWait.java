/*
 * Supplies its wait-page base with a request link for the find-next event, plus the localized text
 * and title. These reuse the labels of the filter-apply wait page.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Waiting up to the filter is applied.
 * 
 */
final class UIFilterFindNextWait extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Copies the tableFilterIndex of the current request into the find-next link, so the
        // search runs on the same filter. The value read, possibly null, is passed on unchanged.
        return builder.getRequestLink(FSMFilters.EVENTS.tableFilter_findNext, FSMFilters.PARAMETERS.tableFilterIndex,
                builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex.getName()));
    }

    @Override
    protected String getPageText(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Shows the applying label and the generic please-wait message, with two HTML line breaks
        // between them.
        return builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_Applying_Label()) + "<br/><br/>" + builder.getMessageLocalized(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder, final boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(UiMessages.get_UITableEditor_Filter_Applying_Title());
    }
}
