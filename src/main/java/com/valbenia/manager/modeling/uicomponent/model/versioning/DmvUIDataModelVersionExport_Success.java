/*
 * Confirms a completed archive export. The content reads the archive location and the version name
 * from the import/export context and shows them in one success heading. The title and
 * documentation link match the export form. The bottom bar offers only a Close link back to the
 * current instance.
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
 * Displays the success export of an archive
 * 
 */
public final class DmvUIDataModelVersionExport_Success extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, final UIBuilder uiBuilder)
  {

    final DataModelContext dataModelContext = context.getDataModelContext();
    final DataModelVersionImportExportContext dataModelImportExportContext = dataModelContext
        .getDataModelVersionImportExportContext();
    // The version name is read the same way as on the export form and is passed straight into the
    // success message.
    final String versionNameToExport = dataModelImportExportContext
        .getVersionName(uiBuilder.getLocale());

    // build up the element responses
    uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    // A form-rows container is nested in the text container. Each tag is preceded by add_cr, and
    // the two are closed in reverse order at the end.
    uiBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
    uiBuilder.add_cr().add("<h3>");
    // Added with addSafeInnerHTML, as it holds user-entered location text.
    uiBuilder.addSafeInnerHTML(DMAMessages.get_Dma_History_Versions_Service_Export_Execute_Success(
        dataModelImportExportContext.getArchiveLocation(), versionNameToExport));
    uiBuilder.add("</h3>");
    uiBuilder.add_cr().add("</div>");
    uiBuilder.add_cr().add("</div>");
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, final UIBuilder uiBuilder,
      boolean doEscapeHTML)

  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_VERSIONING_ACTIONS;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder uiBuilder)
  {
    UIFormBottomBarSpec bottomBarSpec = new UIFormBottomBarSpec();
    HesLinkFactory linkFactoty = uiBuilder.getLinkFactory();
    // The close link is built from the current instance through the link factory, not from a
    // modeling event name, so it leads back to that instance.
    String requestLink = linkFactoty.getLink(context.getCurrentInstance());
    UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), requestLink);
    // Close is the only action on this page and sits on the back side of the bar.
    bottomBarSpec.addActionBack(close);
    return bottomBarSpec;
  }
}
