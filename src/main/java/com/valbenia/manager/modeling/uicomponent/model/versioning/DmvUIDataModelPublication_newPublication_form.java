/*
 * Form for creating a new publication of a data model. It renders a heading and two editable rows
 * bound to the publication name and documentation paths of DataModelPublicationContext. Its footer
 * has a Cancel link that raises publication_create_cancel and a default Create submit button that
 * raises publication_create_execute. The documentation link and title match those of the
 * publication creation wait page.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_newPublication_form extends UIAbstractFormComponentInWorkspace
{
    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Publication_Create_Title() );
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation( DocumentationContext aDocumentationContext )
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }

    @Override
    protected void doResponseInWorkspaceFormContent( ManagerContext aContext, UIBuilder aBuilder )
    {
        // All markup goes through this one writer, and the order of the add calls gives the order
        // of the output, so each opening tag is closed by a later add.
        UIComponentWriterInternal writer = new UIComponentWriterInternal( aContext, aBuilder );

        //Main Information
        writer.add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
        writer.add("<h4>");
        writer.add( DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information() );
        writer.add("</h4>");
        writer.add("</div>");
        
        writer.add("<div class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
        // startTableFormRow and endTableFormRow bracket the addFormRow calls, and each addFormRow
        // renders the row for one context path: first the publication name, then its
        // documentation.
        writer.startTableFormRow();
        writer.addFormRow( DataModelPublicationContext._publication_namePath );
        writer.addFormRow( DataModelPublicationContext._publication_documentationPath );
        writer.endTableFormRow();
        writer.add("</div>");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec( ManagerContext aContext, UIBuilder aBuilder )
    {
        UIFormBottomBarSpec footerBar = new UIFormBottomBarSpec();

        // Cancel is a link spec on the back side of the bar. Create is built as a submit spec,
        // marked as the default button and placed on the forward side.
        UIButtonSpecLink cancel = new UIButtonSpecLink( UiMessages.get_UICommon_Button_Cancel(), ModelingEventNames.DMA.publication_create_cancel );
        footerBar.addActionBack( cancel );

        UIButtonSpecSubmit createButton = UIButtonSpecBridge.newUIButtonSpecSubmit( UiMessages.get_UICommon_Button_Create(), ModelingEventNames.DMA.publication_create_execute );
        createButton.setDefaultButton( true );
        footerBar.addActionForward( createButton, true );

        return footerBar;
    }
    
}
