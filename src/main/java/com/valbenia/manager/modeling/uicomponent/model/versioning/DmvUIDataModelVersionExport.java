/*
 * Renders the form that asks for a location to export a data model version as an archive. Both the
 * content and the bottom bar read the version name from the import/export context inside the data
 * model context. When that name is null, the page shows only a version-deleted notice and the bar
 * keeps only the back link. Otherwise the page shows a subtitle naming the version and a mandatory
 * text field for the archive location. A default forward button then posts the submit-location
 * event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextInputField;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Displays the user interface to export an archive
 * 
 */
public final class DmvUIDataModelVersionExport extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder)
  {

    final DataModelContext dataModelContext = context.getDataModelContext();
    // A null name means the version no longer exists. getFormBottomBarSpec makes the same check so
    // that the content and the buttons agree.
    final String versionNameToExport = dataModelContext
        .getDataModelVersionImportExportContext().getVersionName(uiBuilder.getLocale());

    // The early return leaves only the notice, with no location field to fill in.
    if (versionNameToExport == null)
    {
      // Oops message version not available any more
      uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      uiBuilder.add("<h3>");
      // This fixed notice is added with add, whereas the subtitle below, which carries the version
      // name, goes through addSafeInnerHTML.
      uiBuilder.add(DMAMessages.get_Dma_History_Versions_Service_Export_Error_VersionDeleted());
      uiBuilder.add("</h3>");
      uiBuilder.add("</div>");
      return;
    }

    uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    uiBuilder.add("<h3>");
    uiBuilder
        .addSafeInnerHTML(DMAMessages.get_Dma_History_Versions_Service_Export_Subtitle(versionNameToExport));
    uiBuilder.add("</h3>");

    // Passed to the input field so that the field binds to the export location value in the form.
    final ValidationContext context4V = uiBuilder.getValidationContext();

    // A form-rows container is nested in the text container; the two are closed in reverse order
    // at the end of the method.
    uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    UIComponentWriter writer = new UIComponentWriterInternal(context, uiBuilder);
    writer.startTableFormRow();
    // The row label is built by hand so that it can carry the mandatory indicator.
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(
        UiMessages.get_UIDataSpace_Archive_Export_SelectLocation_Label());
    labelSpec.setMandatoryIndicator();
    writer.startFormRow(labelSpec);
    // The field's parameter name is derived from the same path it edits. The field renders itself
    // directly into uiBuilder, inside the row opened above.
    new UITextInputField(
        ParameterName.forPath(DataModelVersionImportExportContext._archiveLocationForExport_Path),
        DataModelVersionImportExportContext._archiveLocationForExport_Path, "", context4V)
            .doResponse(uiBuilder);
    writer.endFormRow();
    writer.endTableFormRow();

    uiBuilder.add("</div>");
    uiBuilder.add("</div>");
  }


  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder,
      boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder uiBuilder)
  {
    UIFormBottomBarSpec bottomBarSpec = new UIFormBottomBarSpec();
    // Cancel button
    UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
        ModelingEventNames.DMA.dataModel_version_service_cancelExport);
    bottomBarSpec.addActionBack(cancel);

    // don't display the forward button if no version available anymore
    final DataModelContext dataModelContext = context.getDataModelContext();
    // Repeats the content's null check. For example, if the version was deleted, the page shows
    // the notice and the bar holds just Back.
    if (dataModelContext.getDataModelVersionImportExportContext()
        .getVersionName(uiBuilder.getLocale()) == null)
    {
      return bottomBarSpec;
    }

    // Next submit button
    final UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIDataSpace_Archive_Export_Button(),
        ModelingEventNames.DMA.dataModel_version_service_export_submitLocation_wait);
    nextButton.setDefaultButton(true);
    bottomBarSpec.addActionForward(nextButton, true);

    return bottomBarSpec;
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_VERSIONING_ACTIONS;
  }
}
