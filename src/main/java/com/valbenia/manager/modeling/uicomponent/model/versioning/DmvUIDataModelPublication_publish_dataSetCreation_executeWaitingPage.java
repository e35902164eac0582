/*
 * Wait page for the final step of dataset creation. It gives the shared wait page base class a
 * request link for publish_dataModel_create_dataSet_execute, a final-step title, and a page text
 * built from two messages.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_publish_dataSetCreation_executeWaitingPage extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink( ManagerContext aContext,UIBuilder aBuilder )
    {
        return aBuilder.getRequestLink( ModelingEventNames.DMA.publish_dataModel_create_dataSet_execute );
    }
    
    @Override
    protected String getPageText( ManagerContext aContext,UIBuilder aBuilder )
    {
        // The processing text is localized by the builder and the please-wait message is formatted
        // by the display policy. The two are joined by two HTML line breaks, so the returned text
        // is markup.
        return aBuilder.getMessageLocalized( UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_Processing_Text() ) + "<br/><br/>"
        + aBuilder.getDisplayPolicy().formatUserMessage( EbxMessages.get__general_PleaseWait() );
    }

    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext,UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( UiMessages.get_UIAdaptationTreeCreationFinalStep_Title() );
    }
}
