/*
 * Provides the page for the wait state: localized restore text followed by a please-wait line. The
 * request link it supplies fires restoreFromHistory_execute, the composite-level transition that
 * actually runs the restore.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

final class UIRestoreFromHistoryWait extends UIAbstractWaitPage {

    @Override
    protected String getPageText(ManagerContext managerContext, UIBuilder builder) {
        // The first message goes through getMessageLocalized and the second through
        // formatUserMessage; the two are joined with two HTML line breaks.
        return builder.getMessageLocalized(UiMessages.get_UIRestoreFromHistory_Wait_Text()) + "<br/><br/>"
                + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected String getRequestLink(ManagerContext managerContext, UIBuilder builder) {
        return builder.getRequestLink(FSMRestore.EVENTS.restoreFromHistory_execute);
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {

        return new UIFormLabelSpec(UiMessages.get_UIRestoreFromHistory_Wait_Title());
    }

}
