/*
 * Wait page shown before a data model is published. It gives the shared wait page base class a
 * request link for the publish_dataModel_prepare event, the model generation title and the
 * localized "preparing" text. It differs from the schema-in-module wait page only in the event
 * that its link targets.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_prepare_WaitPage extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink( ManagerContext aContext,UIBuilder aBuilder )
    {
        return aBuilder.getRequestLink( ModelingEventNames.DMA.publish_dataModel_prepare );
    }
    
    @Override
    protected String getPageText( ManagerContext aContext, UIBuilder aBuilder )
    {
        return aBuilder.getMessageLocalized( DMAMessages.get_Dma_Service_GenerateModel_Preparing() );
    }

    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Service_GenerateModel_Title() );
    }
}
