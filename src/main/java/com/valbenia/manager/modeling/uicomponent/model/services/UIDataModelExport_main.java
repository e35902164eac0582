/*
 * Builds the first page of the data model XSD export in the workspace. The page shows a heading
 * that names the current data model in the user's locale and one form row for the export location
 * field of the import/export context. Its footer holds Cancel and Export buttons. Cancel is a
 * plain link back to the current instance. Export submits the form to the
 * dataModel_export_run_wait event, so the location value is posted along with it.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataModelExport_main extends UIAbstractFormComponentInWorkspace {

  @Override
  public void doResponseInWorkspaceFormContent(final ManagerContext aContext, final UIBuilder aBuilder) {
    final UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aBuilder);

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<h3>");
    writer.add(DMAMessages.get_DataModel_Export_Subtitle(aContext.getCurrentInstance().getLabelOrName(aBuilder.getLocale())));
    writer.add("</h3>");
    writer.add("</div>");

    // The start and end calls bracket the single location row so it is written inside the form
    // table.
    writer.startTableFormRow();
    writer.addFormRow(DataModelImportExportXSDContext._modelExportXSD_location_Path);
    writer.endTableFormRow();
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aContext, final UIBuilder aBuilder) {
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    final HesLinkFactory linkFactory = aBuilder.getLinkFactory();
    // Cancel is a link to the current data model instance rather than a submit, so leaving the
    // page posts nothing.
    final String requestLink = linkFactory.getLink(aContext.getCurrentInstance());
    final UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), requestLink);
    footer.addActionBack(close);
    // The button is built as a submit bound to dataModel_export_run_wait, so the chosen location
    // reaches the server with that event.
    final UIButtonSpec exportButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableExport_Button(), ModelingEventNames.DMA.dataModel_export_run_wait);
    exportButton.setDefaultButton(true);
    footer.addActionForward(exportButton, true);
    return footer;
  }

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }
}
