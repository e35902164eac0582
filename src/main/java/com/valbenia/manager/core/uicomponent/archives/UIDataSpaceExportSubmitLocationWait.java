/*
 * Builds the wait page shown while an export runs. The request link chosen from the data space
 * context decides whether a change set is computed first or the export starts directly. The page
 * text joins a localized processing message and a please-wait message with HTML line breaks, under
 * the export title.
 */
package com.valbenia.manager.core.uicomponent.archives;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSpaceExportSubmitLocationWait extends UIAbstractWaitPage {

    @Override
    protected String getRequestLink(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // With the change set included, the next request computes it; otherwise the request goes
        // straight to the export.
        if (aManagerContext.getDataSpaceContext().isExportIncludesChangeSet()) {
            return anUIBuilder.getRequestLink(MainEventNames.archive_export_computeChangeSet);
        }
        return anUIBuilder.getRequestLink(MainEventNames.archive_doExport);
    }

    @Override
    protected String getPageText(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // The two messages pass through different formatters, and the result is HTML because of
        // the inserted breaks.
        return anUIBuilder.getMessageLocalized(UiMessages
                .get_UIDataSpace_Archive_Export_Processing_Text())
                + "<br/><br/>"
                + anUIBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder,
            final boolean asContextualDocumentation) {
        return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
    }
}
