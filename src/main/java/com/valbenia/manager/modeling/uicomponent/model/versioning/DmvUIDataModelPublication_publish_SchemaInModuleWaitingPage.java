/*
 * Wait page for publishing a schema held in a module. It gives the shared wait page base class a
 * request link for the publish_schemaInModule event, together with the same model generation title
 * and "preparing" text used by the prepare wait page.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_publish_SchemaInModuleWaitingPage extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink( ManagerContext aContext,UIBuilder aBuilder )
    {
        return aBuilder.getRequestLink( ModelingEventNames.DMA.publish_schemaInModule );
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
