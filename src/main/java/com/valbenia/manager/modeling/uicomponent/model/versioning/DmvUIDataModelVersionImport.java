/*
 * Renders the form for choosing an archive to import into a data model version. Both the content
 * and the bottom bar read the target version name from the import/export context. When the name is
 * null, the content shows only a version-deleted notice and the bar only a back link. Otherwise a
 * subtitle names the target version and one form row edits the archive location path. The forward
 * button appears only when the name is present and the data model context reports existing archive
 * files. That button posts the import submit-location event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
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
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Displays the user interface to import an archive
 * 
 */
public final class DmvUIDataModelVersionImport extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder)
  {
    final UIComponentWriterInternal writer = new UIComponentWriterInternal(context, uiBuilder);

    final DataModelContext dataModelContext = context.getDataModelContext();

    // A null name is taken to mean the version was removed. getFormBottomBarSpec repeats the check
    // so that the content and the buttons agree.
    final String targetVersionName = dataModelContext
        .getDataModelVersionImportExportContext().getVersionName(uiBuilder.getLocale());

    if (targetVersionName == null)
    {
      // oops ! Datamodel version meantime removed
      final UserMessage userMessage = DMAMessages
          .get_Dma_History_Versions_Service_Import_Error_VersionDeleted();
      writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      writer.add("<h3>");
      // The fixed notice is added with add; only the subtitle, which embeds the version name, goes
      // through addSafeInnerHTML.
      writer.add(userMessage);
      writer.add("</h3>");
      writer.add("</div>");
      return;
    }
    final UserMessage userMessage = DMAMessages
        .get_Dma_History_Versions_Service_Import_Subtitle(targetVersionName);

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<h3>");
    writer.addSafeInnerHTML(userMessage);
    writer.add("</h3>");
    writer.add("</div>");

    // The archive location row sits after the text container rather than inside it.
    writer.startTableFormRow();
    // addFormRow builds both the label and the editor from the import location path, so no
    // hand-made label is used here.
    writer.addFormRow(DataModelVersionImportExportContext._archiveLocationForImport_Path);
    writer.endTableFormRow();
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, final UIBuilder uiBuilder,
      boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Import_Title());
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder uiBuilder)
  {

    final UIFormBottomBarSpec bottomBarSpec = new UIFormBottomBarSpec();

    // Cancel button
    final UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
        ModelingEventNames.DMA.dataModel_version_service_cancelImport);
    bottomBarSpec.addActionBack(cancelButton);

    // don't display the forward button if no version available anymore
    final DataModelContext dataModelContext = context.getDataModelContext();
    // Same null check as the content, so a removed version leaves only the back link.
    if (dataModelContext.getDataModelVersionImportExportContext()
        .getVersionName(uiBuilder.getLocale()) == null)
    {
      return bottomBarSpec;
    }

    // Next submit button: only available if data model archive files exist
    if (!dataModelContext.hasExistingDataModelsArchiveFiles())
    {
      return bottomBarSpec;
    }

    // Reached only when a version name exists and archive files exist. For example, a valid name
    // with no archive files gives a bar with Back alone.
    final UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIDataSpace_Archive_Import_Button(),
        ModelingEventNames.DMA.dataModel_version_service_import_submitLocation_wait);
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
