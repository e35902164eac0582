/*
 * Wait page shown while a new publication is being set up. It gives the shared wait page base
 * class a request link for the startPublicationCreation_prepare event, the publication creation
 * title, and the model generation "preparing" text, localized through the builder. How and when
 * that link is followed is left to the base class.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_newPublication_WaitPage extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink( ManagerContext aContext, UIBuilder aBuilder )
    {
        return aBuilder.getRequestLink( ModelingEventNames.DMA.startPublicationCreation_prepare );
    }

    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Publication_Create_Title() );
    }

    @Override
    protected String getPageText( ManagerContext aContext, UIBuilder aBuilder )
    {
        return aBuilder.getMessageLocalized( DMAMessages.get_Dma_Service_GenerateModel_Preparing() );
    }
}
