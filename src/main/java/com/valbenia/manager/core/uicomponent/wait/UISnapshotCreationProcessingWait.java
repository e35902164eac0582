/*
 * Wait page shown while a snapshot is being created. The base wait page renders the text returned
 * here in a centred paragraph and, once the loading layer is gone, fires the link built from the
 * runVersionCreation event.
 */
package com.valbenia.manager.core.uicomponent.wait;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Page for creating snapshot waiting.
 */
public final class UISnapshotCreationProcessingWait extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink( ManagerContext managerContext, UIBuilder builder )
    {
        return builder.getRequestLink( MainEventNames.runVersionCreation );
    }

    @Override
    protected String getPageText( ManagerContext managerContext, UIBuilder builder )
    {
        // The page text is the localized processing message, two line breaks, then the formatted
        // general please-wait message.
        return builder.getMessageLocalized( UiMessages.get_UISnapshotCreation_Processing_Text() )
                + "<br/><br/>"
                + builder.getDisplayPolicy().formatUserMessage(
                        EbxMessages.get__general_PleaseWait() );
    }
    
    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getTitle(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder, boolean)
     */
	@Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext,
            UIBuilder builder, boolean doEscapeHTML) {
		return new UIFormLabelSpec(
				UiMessages.get_UISnapshotCreation_Processing_Title());
	}
}
