/*
 * Supplies its wait-page base with a request link for the filter-remove event, plus the localized
 * removing text and title shown while one filter is removed.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Waiting up to the filter is removed.
 * 
 */
final class UIFilterRemoveWait extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink(final ManagerContext managerContext, final UIBuilder builder)
    {
        // Copies the tableFilterIndex of the current request into the link, so the removal targets
        // the same filter. The value read, possibly null, is passed on unchanged.
        return builder.getRequestLink(FSMFilters.EVENTS.tableFilter_remove, FSMFilters.PARAMETERS.tableFilterIndex,
                builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex.getName()));
    }

    @Override
    protected String getPageText(final ManagerContext managerContext, final UIBuilder builder)
    {
        // The please-wait part goes through the builder's display policy, while the removing label
        // goes through getMessageLocalized. The two are joined by two HTML line breaks.
        return builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_Removing_Label()) + "<br/><br/>" + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder, final boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(UiMessages.get_UITableEditor_Filter_Removing_Title());
    }
}
