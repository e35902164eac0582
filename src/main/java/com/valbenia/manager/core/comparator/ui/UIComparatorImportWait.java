/*
 * Wait page shown while an archive import runs. Its request link fires the archive_doImport event,
 * and its text is the localized import-processing message followed by two line breaks and the
 * general please-wait message. The title is always the import title message and ignores the
 * escaping flag.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIComparatorImportWait
    extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink(ManagerContext actx,
                                    UIBuilder builder)
    {
        return builder.getRequestLink(MainEventNames.archive_doImport);
    }

    @Override
    protected String getPageText(ManagerContext actx,
                                 UIBuilder builder)
    {
        String text = builder.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Import_Processing_Text()) + "<br/><br/>"
                + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
        return text;
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext actx,
                                    UIBuilder builder,
                                    boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Import_Title());
    }
}
