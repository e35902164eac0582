/*
 * Renders the import-from-module form and emits the browser code that keeps parts of it in sync.
 * The form has a description, a mandatory module combo box, a module-path area, a source path
 * widget and a mandatory schema radio group. Changing the module calls a generated JavaScript
 * function that sends two Ajax requests. Their responses replace the contents of the module-path
 * div and the schemas-list div through the AJAXSchemasDisplay helpers emitted at the end.
 * displayModulePath is static and is also called by the module-path Ajax handler, so the first
 * render and each refresh produce the same markup. The footer offers Back and a confirmed Import
 * submit.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.FileUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.widget.UIComboBox;

import java.io.File;

public final class UIDataModelImport_fromModule_main extends UIDataModelImport
{
   /**
    * This id must match the div written into the form and the id passed in the Ajax URL string;
    * changing only one of them stops the refresh from finding its target.
    */
   private static final String SCHEMA_LIST_DIV_ID = "div_import_fromModule_schemasList";
   private static final String MODULE_PATH_DIV_ID = "div_import_fromModule_modulePath";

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
      UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, o_builder);
      // Add Description
      writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      writer.add("<h4>");
      writer.add(DMAMessages.get_Dma_Service_Reverse_SubTitle());
      writer.add("</h4>");

      writer.add("<p>");
      writer.add(DMAMessages.get_Dma_Service_Reverse_FromModule_Subtitle());
      writer.add("</p>");
      writer.add("</div>");
      writer.add(TextUtils.HTML_LINE_SEPARATOR);

      ValidationContext vc = o_builder.getValidationContext();

      // Form's content
      final String url_onModuleChange_schemasList = "AJAXSchemasDisplay.switchInformation('"
        + SCHEMA_LIST_DIV_ID
        + "','"
        + o_builder.getRequestLink(ModelingEventNames.DMA.dataModel_import_fromModule_displaySchemasList)
        + "&"
        + ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME.getName()
        + "='+moduleListWidget.key);";
      final String url_onModuleChange_modulePath = "AJAXSchemasDisplay.switchInformation('"
        + MODULE_PATH_DIV_ID
        + "','"
        + o_builder.getRequestLink(ModelingEventNames.DMA.dataModel_import_fromModule_displayModulePath)
        + "&"
        + ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME.getName()
        + "='+moduleListWidget.key);";

      writer.startTableFormRow();

      UIFormRow formRowModule = writer.newFormRow();
      UIFormLabelSpec labelModule = new UIFormLabelSpec(DMAMessages.get_Dma_Service_Reverse_Module());
      labelModule.setMandatoryIndicator();
      formRowModule.setLabel(labelModule);
      writer.startFormRow(formRowModule);

      TNode modulesListNode = vc.getTNode(DataModelImportExportXSDContext._moduleNamePath);
      UIComboBox moduleListWidget = writer.newComboBox(modulesListNode.getPathInAdaptation());
      // The combo calls on_dma_moduleListAction after its value changes; that function is defined
      // just below with a parameter named moduleListWidget, which is the name the two URL
      // statements use.
      moduleListWidget.setActionOnAfterValueChanged(JsFunctionCall.on("on_dma_moduleListAction"));
      writer.addWidget(moduleListWidget);
      writer.endFormRow();
      // Refreshes the module path and the schemas list when the module changes
      writer.addJS("function on_dma_moduleListAction(moduleListWidget)");
      writer.addJS_cr("{");
      writer.addJS_cr(url_onModuleChange_schemasList);
      writer.addJS_cr(url_onModuleChange_modulePath);
      writer.addJS_cr("}");

      UIFormRow formRowModulePath = writer.newFormRow();
      UIFormLabelSpec labelModulePath = new UIFormLabelSpec(DMAMessages.get_Dma_Service_Reverse_Module_Path());
      formRowModulePath.setLabel(labelModulePath);
      writer.startFormRow(formRowModulePath);
      writer.add("<div id=\"" + MODULE_PATH_DIV_ID + "\">");
      // Add current value in workflow
      final String moduleNameStepValue = managerContext.getDataModelContext().getDataModelImportExportContext().getModuleName();
      if (!StringUtils.isEmpty(moduleNameStepValue))
      {
         // Writes straight to o_builder, so the path text lands inside the div that was just
         // opened.
         UIDataModelImport_fromModule_main.displayModulePath(managerContext, o_builder, moduleNameStepValue);
      }
      writer.add("</div>");
      writer.endFormRow();

      UIFormRow formRowSrcPath = writer.newFormRow();
      UIFormLabelSpec labelSrcPath = new UIFormLabelSpec(DMAMessages.get_Dma_Service_Reverse_SrcPath());
      formRowSrcPath.setLabel(labelSrcPath);
      writer.startFormRow(formRowSrcPath);
      writer.addWidget(DataModelImportExportXSDContext._schemaInModule_srcPath);
      writer.add("<div>");
      writer.add("<i>").add(DMAMessages.get_Dma_Service_Reverse_SrcPath_Help()).add("</i>");
      writer.add("</div>");
      writer.endFormRow();

      UIFormRow formRowSchemaPath = writer.newFormRow();
      UIFormLabelSpec labelSchemaPath = new UIFormLabelSpec(DMAMessages.get_Dma_Service_Reverse_SchemaPath());
      labelSchemaPath.setMandatoryIndicator();
      formRowSchemaPath.setLabel(labelSchemaPath);
      writer.startFormRow(formRowSchemaPath);
      writer.add("<div id=\"" + SCHEMA_LIST_DIV_ID + "\">");
      // Add the RadioButton Group for SchemaSelection
      TNode modelsNode = vc.getTNode(DataModelImportExportXSDContext._schemaPath_Path);
      MdwRadioButtonGroup schemaSelectionSpec = (MdwRadioButtonGroup)writer.newRadioButtonGroup(
        DataModelImportExportXSDContext._schemaPath_Path);
      schemaSelectionSpec.setColumnsNumber(1);
      UIRadioButtonGroup_Internal schemaSelection = new UIRadioButtonGroup_Internal(
        ParameterName.forPath(modelsNode.getPathInAdaptation()),
        o_builder.getValidationContext(),
        schemaSelectionSpec);
      schemaSelection.doResponse(o_builder);
      // Close the div
      writer.add("</div>");
      writer.endFormRow();

      writer.endTableFormRow();

      // Emitted after the form, so the helpers exist before the user can change the module and
      // trigger switchInformation.
      addAjaxJSForDisplayingSchemas(writer);
   }

   /**
    * Back fires the import cancel event; Import submits to the from-module run event only after
    * the user accepts the confirmation message.
    */
   @Override
   protected final UIFormBottomBarSpec getFormBottomBarSpec(
     ManagerContext managerContext,
     UIBuilder builder)
   {
      final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
      UIButtonSpecLink back = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
        ModelingEventNames.DMA.dataModel_import_cancel);
      UIButtonSpec importButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableImport_Button(),
        ModelingEventNames.DMA.dataModel_import_fromModule_run);
      importButton.setConfirmationMessage(DMAMessages.get_DataModel_Import_Confirmation());
      importButton.setDefaultButton(true);
      footer.addActionBack(back, true);
      footer.addActionForward(importButton, true);
      return footer;
   }

   /**
    * Resolves the name to a module and returns without writing anything if the module is not
    * found, which leaves the target div empty. Otherwise it writes italic text. If the module's
    * resource repository has no existing file for the empty path, the text is the zipped-module
    * message. If it does, the text is that directory's preferred absolute path with each backslash
    * turned into a forward slash, so C:\work\mod becomes C:/work/mod; the regex "\\\\" matches a
    * single backslash.
    */
   public static void displayModulePath(
     ManagerContext managerContext,
     UIBuilder builder,
     String selectedModuleName)
   {
      Module module;
      try
      {
         module = ModuleName.forString(selectedModuleName).resolve();
      }
      catch (ModuleNotFoundException e)
      {
         return;
      }
      builder.add("<i>");
      File moduleRootDirectory = module.getInternalResourcesRepository().getResourceExistingFile("");
      if (moduleRootDirectory == null)
      {
         builder.add(DMAErrorMessages.get_Dma_ModulePath_Module_Zipped());
      }
      else
      {
         builder.add(FileUtils.getPreferredAbsolutePath(moduleRootDirectory).replaceAll("\\\\", "/"));
      }
      builder.add("</i>");
   }

   /**
    * AJAXSchemasDisplay is an empty constructor used only to hold the static switchInformation,
    * which creates a response manager for the given div and runs the URL.
    * AJAXSchemasDisplayResponseManager is assigned without var, so it becomes a global. It
    * inherits onExecute through the prototype set on the last line. On success it replaces the
    * div's innerHTML with the response; on failure it returns false and leaves the div unchanged.
    */
   private void addAjaxJSForDisplayingSchemas(UIComponentWriter writer)
   {
      // JAVASCRIPT CODE
      writer.addJS("function AJAXSchemasDisplay()");
      writer.addJS("{");
      writer.addJS("}");
      writer.addJS("AJAXSchemasDisplay.switchInformation = function(targetDivId, url)");
      writer.addJS("{");
      writer.addJS("	var displayManager = new AJAXSchemasDisplayResponseManager(targetDivId);");
      writer.addJS("	displayManager.onExecute(url);");
      writer.addJS("};"); // End function AJAXSchemasDisplay.switchInformation
      writer.addJS("AJAXSchemasDisplayResponseManager  = function(targetDivId)");
      writer.addJS("{");
      writer.addJS("    this.handleAjaxResponseSuccess = function(responseContent)");
      writer.addJS("   {");
      writer.addJS("      document.getElementById(targetDivId).innerHTML=responseContent;");
      writer.addJS("    };"); // handleAjaxResponseSuccess
      writer.addJS("    this.handleAjaxResponseFailed = function(responseContent)");
      writer.addJS("    {");
      writer.addJS("        return false;");
      writer.addJS("    };"); // handleAjaxResponseFailed
      writer.addJS("};"); // AJAXSchemasDisplayResponseManager
      writer.addJS("AJAXSchemasDisplayResponseManager.prototype = new EBX_AJAXResponseHandler();");
   }

}
