/*
 * Renders the confirmation page shown after publishing a data model has created a data set. The
 * page holds a title, a success message and a link to the new data set, whose text is the label or
 * name of that data set's home. It reads the created data set from the publication context held by
 * the manager context. The bottom bar has a single Close button that links back to the current
 * instance.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_publish_dataSetCreation_success extends UIAbstractFormComponentInWorkspace {

    @Override
    protected void doResponseInWorkspaceFormContent(final ManagerContext aContext,
                                                    final UIBuilder aBuilder) {
        final DataModelPublicationContext tPublicationContext = aContext.getDataModelContext().getDataModelPublicationContext();

        // UI header
        aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

        aBuilder.add("<h3>");
        aBuilder.add(DMAMessages.get_Dma_Service_CreateModelInstance_Title());
        aBuilder.add("</h3>");

        aBuilder.add_cr().add("<p>");
        aBuilder.add(DMAMessages.get_Dma_Service_CreateModelInstance_Success());
        aBuilder.add("</p>");

        // This value is dereferenced below without a null check, so an earlier step must have
        // stored the created data set in the publication context before this page renders.
        final Adaptation createdInstance = tPublicationContext.getCreatedDataSet();

        aBuilder.add_cr().add("<p>");
        aBuilder.add(DMAMessages.get_Dma_Service_GenerateSchema_XSDGenerationEndSubTitle());
        aBuilder.add(" ");

        // The link factory builds the href from the adaptation itself, so the link points at the
        // data set that was just created.
        aBuilder.add("<a href=\"").add(aBuilder.getLinkFactory().getLink(createdInstance)).add("\">");

        // Unlike the message texts above, this label comes from repository data and is written
        // through addSafeInnerHTML. It is resolved for the builder's locale and shown in square
        // brackets inside the link.
        aBuilder.add("[").addSafeInnerHTML(createdInstance.getHome().getLabelOrName(aBuilder.getLocale())).add("]");

        aBuilder.add("</a>");

        aBuilder.add("</p>");

        aBuilder.add_cr().add("</div>");
    }

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext aContext,
                                       final UIBuilder aBuilder,
                                       final boolean aDoEscapeHTML) {
        // The form title is the generic model-generation title, which the other publication pages
        // also use.
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext aContext) {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aContext,
                                                       final UIBuilder aBuilder) {
        UIFormBottomBarSpec tFooter = new UIFormBottomBarSpec();

        // Close
        HesLinkFactory tLinkFactory = aBuilder.getLinkFactory();
        // Close links to the current instance, so it leaves the publication pages rather than
        // going back one step.
        String tRequestLink = tLinkFactory.getLink(aContext.getCurrentInstance());
        UIButtonSpec tClose = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), tRequestLink);
        tFooter.addActionBack(tClose);
        return tFooter;
    }
}
