/*
 * Renders the confirmation page shown after a data model version has been imported. The import
 * context held by the data model context gives the imported version's name and its home. The page
 * body is a heading with that name and a sentence holding a link that opens the imported version's
 * dataspace in the current functional category. The framework asks this component separately for
 * its title, its bottom bar, which has a single Close button back to the current dataset, and its
 * documentation link.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI component in charge of display the success message of data model version import
 * operation.
 */
public final class DmvUIDataModelVersionImport_Success extends UIAbstractFormComponentInWorkspace
{
    /**
     * {@inheritDoc}
     */
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
    {
        DataModelContext dmContext = aContext.getDataModelContext();
        DataModelVersionImportExportContext importContext = dmContext.getDataModelVersionImportExportContext();
        // The version name is resolved in the builder's locale so the heading matches the language
        // of the rest of the page.
        String importedVersionName = importContext.getVersionName(aBuilder.getLocale());
        HesLinkFactory linkFactory = aBuilder.getLinkFactory();
        // The link targets the home of the imported version, not the current one, and keeps the
        // current dataset's tree reference so the same dataset stays selected after navigation.
        String requestLink = linkFactory.getLink(aContext.getHesSessionSelection().getFunctionalCategory(), importContext.getVersionHome(), aContext.getCurrentInstance().getTreeReference());
        String link = "<a href=\"" + requestLink + "\">" + aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_Success_Link_Text())+ "</a>";
        
        aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        {
            aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
            {
                // Text
                aBuilder.add_cr().add("<h3>");
                // Added with escaping, like the history subtitle which uses addSafeInnerHTML.
                aBuilder.addSafeInnerHTML(DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Success(importedVersionName));
                aBuilder.add("</h3>");
                aBuilder.add_cr().add("<div>");
                aBuilder.add(DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Success_Text(link));
                aBuilder.add("</div>");
            }
            aBuilder.add("</div>");
        }
        aBuilder.add("</div>");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean doEscapeHTML)
    {
        // The title reuses the message defined for dataspace archive import.
        return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Import_Title());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        HesLinkFactory linkFactory = builder.getLinkFactory();
        // Close leads back to the current dataset rather than to the imported version.
        String requestLink = linkFactory.getLink(context.getCurrentInstance());
        UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), requestLink);
        footer.addActionBack(close);
        return footer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context)
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_VERSIONING_ACTIONS;
    }
}
