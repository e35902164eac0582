/*
 * Renders the import-from-repository form: a description, then a mandatory drop-down for the
 * schema file name field. If no schema file names are available, the form shows an error paragraph
 * instead and stops. The footer offers Back and a confirmed Import submit that fires the
 * from-repository run event.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.valbenia.dma.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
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
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public final class UIDataModelImport_fromRepository_main extends UIAbstractFormComponentInWorkspace
{
   @Override
   protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder iBuilder, boolean doEscapeHTML)
   {
      return new UIFormLabelSpec(DMAMessages.get_DataModel_Import_Title());
   }

   @Override
   protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
   {
      return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
   }

   @Override
   public final void doResponseInWorkspaceFormContent(
     ManagerContext managerContext,
     UIBuilder o_builder)
   {
      // Add Description
      o_builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      o_builder.add("<h4>");
      o_builder.add(DMAMessages.get_Dma_Service_Reverse_SubTitle());
      o_builder.add("</h4>");

      o_builder.add("<p>");
      o_builder.add(DMAMessages.get_Dma_Service_Reverse_FromRepository_Subtitle());
      o_builder.add("</p>");
      o_builder.add(TextUtils.HTML_LINE_SEPARATOR);

      // Only the size of this nomenclature is used here; with zero entries the method writes an
      // error paragraph, closes the description div and returns before any form row is written.
      Nomenclature<String> nomenclatureFileName = DMAHelper.getSchemaFileNamesNomenclature();

      // File name drop-down
      if (nomenclatureFileName.getSize() == 0)
      {
         o_builder.add("<p class=\"").add(UICSSCatalog.ERROR).add("\">");
         o_builder.add(DMAErrorMessages.get_Dma_ImportSchema_NoFileName());
         o_builder.add("</p>");
         // Closes the description div on the early-return path, so the markup stays balanced when
         // the form is skipped.
         o_builder.add("</div>");
         return;
      }

      // On the normal path the description div is closed here instead, so either path closes it
      // exactly once.
      o_builder.add("</div>");

      UIComponentWriter writer = new UIComponentWriterInternal(managerContext, o_builder);

      writer.startTableFormRow();

      UIFormLabelSpec label = new UIFormLabelSpec(DMAMessages.get_Dma_Service_Reverse_FileName());
      label.setMandatoryIndicator();
      writer.startFormRow(label);
      ValidationContext vc = o_builder.getValidationContext();
      TNode schemaFileNode = vc.getTNode(DataModelImportExportXSDContext._schemaFileNamePath);

      // The drop-down is named after the schema file name node's adaptation path, so its value is
      // submitted under that field's parameter. Its widget spec is the best-matching widget for
      // that same path. It writes straight to o_builder between the writer's start and end of the
      // form row.
      UIDropDownBox schemaList = new UIDropDownBox(ParameterName.forPath(schemaFileNode.getPathInAdaptation()),
        vc,
        MdwBestMatchingWidget.newInstance(schemaFileNode.getPathInAdaptation()));
      schemaList.doResponse(o_builder);

      writer.endFormRow();
      writer.endTableFormRow();
   }

   /**
    * Back fires the import cancel event; Import submits to the from-repository run event after the
    * user confirms the import message.
    */
   @Override
   protected final UIFormBottomBarSpec getFormBottomBarSpec(
     ManagerContext managerContext,
     UIBuilder builder)
   {
      final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

      UIButtonSpecLink back = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
        ModelingEventNames.DMA.dataModel_import_cancel);

      UIButtonSpecSubmit importButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableImport_Button(),
        ModelingEventNames.DMA.dataModel_import_fromRepository_run);
      importButton.setConfirmationMessage(DMAMessages.get_DataModel_Import_Confirmation());
      importButton.setDefaultButton(true);

      footer.addActionBack(back, true);
      footer.addActionForward(importButton, true);

      return footer;
   }
}
