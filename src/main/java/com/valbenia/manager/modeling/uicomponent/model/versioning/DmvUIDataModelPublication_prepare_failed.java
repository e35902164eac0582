/*
 * Failure page for the publication preparation step. When a temporary model has been built, it
 * shows that model's schema validation report using the report layout it inherits. It sets the
 * model generation title and the publishing documentation link.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_prepare_failed extends DmvUIDataModelPublication_validationReport
{
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder )
    {
        DataModelPublicationContext publicationContext = aContext.getDataModelContext().getDataModelPublicationContext();
        Schema tmpModel = publicationContext.getTmpModel();
        // If the publication context holds no temporary model, there is nothing to validate, so no
        // report is added and the form content stays empty.
        if(tmpModel==null)
            return;
        
        // New schema validation
        addSchemaValidationReport(tmpModel, aContext, aBuilder );
    }
    
    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Service_GenerateModel_Title() );
    }
    
    @Override
    protected LinkToDocumentation getLinkToDocumentation( DocumentationContext aDocumentationContext )
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }
}
