/*
 * Builds the wait page shown while an import is prepared, mirroring the export wait page. The
 * request link depends on whether the import includes a change set. The page text joins a
 * localized computing message and a please-wait message with HTML breaks. The title names the
 * current home.
 */
package com.valbenia.manager.core.uicomponent.archives;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSpaceImportSubmitLocationWait extends UIAbstractWaitPage {

    @Override
    protected String getRequestLink(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // With the change set included, the next request computes it first; otherwise it triggers
        // the import directly.
        if (aManagerContext.getDataSpaceContext().isImportIncludesChangeSet()) {
            return anUIBuilder.getRequestLink(MainEventNames.archive_import_computeChangeSet);
        }
        return anUIBuilder.getRequestLink(MainEventNames.archive_doImport);
    }

    @Override
    protected String getPageText(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // The two messages are formatted by different calls and joined with HTML line breaks.
        return anUIBuilder.getMessageLocalized(UiMessages.get_UICompare_Computing_Import())
                + "<br/><br/>"
                + anUIBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder,
            final boolean asContextualDocumentation) {
        // The title takes the current home's label, or its name when no label is available.
        return new UIFormLabelSpec(UiMessages.get_UICompare_Title_Import(aManagerContext
                .getCurrentHome().getLabelOrNameAsUserMessage()));
    }
}
