/*
 * Renders the publication step shown when the previous version of the data model is invalid. The
 * page holds the evolutions header, a localized message giving that cause, and then the schema
 * report written by a DmvUIDataModelPublication_schemaReport instance into the same builder. The
 * footer mirrors the evolutions page: Back only for advanced publication outside a module, Cancel
 * to the current instance, and a default Next that fires the evolutions-accept event, here as a
 * link rather than a submit.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_publish_evolutions_errors_display extends UIAbstractFormComponentInWorkspace {
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext aContext,
                                                    UIBuilder aBuilder) {
        // Open container
        aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

        // Two nested containers are opened here and both are closed before the schema report is
        // appended.
        aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");

        aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        // Print the header
        aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");

        aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Title()));

        aBuilder.add("</h3>");
        aBuilder.add_cr().add("</div>");

        // Print the error cause
        aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        aBuilder.add_cr().add("<p>");

        // The cause is an error message formatted for the builder's locale, so it is inserted as
        // plain text rather than as a message reference.
        aBuilder.add(DMAErrorMessages.get_Dma_Publish_Evolutions_Error_Cause_PreviousModelInvalid().formatMessage(aBuilder.getLocale()));

        aBuilder.add("</p>");

        aBuilder.add_cr().add("</div>");

        aBuilder.add_cr().add("</div>");
        // Both containers are closed here, so the schema report written next sits outside them,
        // directly in the workspace form content.
        aBuilder.add_cr().add("</div>");

        // Display error report
        new DmvUIDataModelPublication_schemaReport().doResponseInWorkspaceFormContent(aContext, aBuilder);
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext,
                                       UIBuilder aBuilder,
                                       boolean aDoEscapeHTML) {
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext) {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
                                                       UIBuilder aBuilder) {
        UIFormBottomBarSpec tFooter = new UIFormBottomBarSpec();

        // Add previous action if needed
        final DataModelPublicationContext tDataModelPublicationContext = aContext.getDataModelContext()
                                                                                 .getDataModelPublicationContext();

        DmpModel tDataModel = tDataModelPublicationContext.getDataModel();
        // As on the evolutions page, Back exists only when advanced publication is on and the
        // schema is not in a module to publish, because only then did a preparation step come
        // before this page.
        if (tDataModelPublicationContext.isAdvancedPublicationActivated() && !tDataModel.isSchemaInModuleToPublish()) {
            final UIButtonSpecLink tBackButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
                                                                      ModelingEventNames.DMA.publish_dataModel_prepare);
            tFooter.addActionBack(tBackButton, true);
        }

        // Cancel
        HesLinkFactory tLinkFactory = aBuilder.getLinkFactory();
        // Cancel links to the current instance, leaving the publication pages.
        String tRequestLink = tLinkFactory.getLink(aContext.getCurrentInstance());
        UIButtonSpec tClose = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), tRequestLink);
        tFooter.addActionBack(tClose);

        // Next button
        final UIButtonSpecLink publishButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Next(),
                                                                    ModelingEventNames.DMA.publish_dataModel_evolutions_accept);
        // Next is still the default action even though this page reports an error, so it continues
        // with the same accept event as the evolutions page.
        publishButton.setDefaultButton(true);

        tFooter.addActionForward(publishButton, true);

        return tFooter;
    }
}
