/*
 * Error page for a data model that fails validation during publication. It extends the shared
 * invalid-model component and supplies only the page title, the error text and the documentation
 * link for publishing user data models.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.uicomponent.model.UIAbstractDataModelInvalid;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_modelInvalid extends UIAbstractDataModelInvalid
{
    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Service_GenerateModel_Title() );
    }

    /**
     * The returned message is fixed and uses no context, so this class passes no details of the
     * failed validation.
     */
    @Override
    protected UserMessage getErrorMessage()
    {
        return DMAErrorMessages.get_Dma_GenerateModel_ValidationFailed_Text();
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation( DocumentationContext aDocumentationContext )
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }
}
