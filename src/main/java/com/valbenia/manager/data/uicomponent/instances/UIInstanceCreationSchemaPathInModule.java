/*
 * Renders the step of data set creation where the user picks a module and then one schema path
 * inside it. The page is built in two states. With no module selected, only the module drop-down
 * is shown. With a module selected, the schemas of that module are loaded into the
 * DataSetCreationContext and offered as radio buttons, or an error is shown if there are none.
 * Changing the module does not submit the form: generated JavaScript leaves the page through the
 * changeSelectedModule event and carries the new value. Next fires the wait event, and the
 * matching wait page takes over from there.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

import java.util.List;

/**
 * Component : page to select a schema inside a module.
 */
public final class UIInstanceCreationSchemaPathInModule extends UIAbstractFormComponentInWorkspace {
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
    // Only the data functional category gets the data creation help link; for any other category
    // the method returns null.
    if (context.getFunctionalCategory().isData()) {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder) {
    // Global script variable that keeps the module value as it was when the page was rendered, so
    // the change handler can tell a real change from reselecting the same module.
    final String moduleNameInitialValueVarName = "ebx_InstanceCreationSchemaPathInModule_moduleName_initialValue";
    // The drop-down action refers to this name, and the function emitted at the end of this method
    // is declared with it, so both must stay identical.
    final String moduleListOnChangeFunctionName = "moduleListOnChange";
    
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    
    writer.startTableFormRow();
    UIFormRowImpl moduleNameFormRow = new UIFormRowImpl(DataSetCreationContext._moduleNamePath);
    UIDropDownList moduleNameDropDownList = writer.newDropDownList(DataSetCreationContext._moduleNamePath);
    
    JsFunctionCall jsFunctionCall = JsFunctionCall.on(moduleListOnChangeFunctionName);
    // The call runs after the drop-down value has changed and receives the new value as aValue.
    moduleNameDropDownList.setActionOnAfterValueChanged(jsFunctionCall);
    
    writer.addFormRow(moduleNameFormRow, moduleNameDropDownList);
    // The schema row depends on the module chosen earlier; while this is null, the page shows the
    // module drop-down alone.
    ModuleName moduleName = context.getDataSetCreationContext().getSelectedModuleName();
    if (moduleName != null) {
      UIFormRowImpl schemaFormRow = new UIFormRowImpl(DataSetCreationContext._schemaPath_Path);
      writer.startFormRow(schemaFormRow);
      
      // Get Module
      Module module = moduleName.resolve();
      // Available Schemas
      DataSetCreationContext treeCreationContext = context.getDataSetCreationContext();
      // The schema list is read back from context state that this call fills for the given module,
      // so it must run before getSchemaListForModule.
      treeCreationContext.populateSchemaListForModule(module);
      List<String> availableSchemas = treeCreationContext.getSchemaListForModule();
      // With an empty list, an error paragraph naming the module replaces the radio group, so no
      // schema can be chosen; the bottom bar is still rendered.
      if (availableSchemas.size() == 0) {
        writer.add("<p class=\"").add(UICSSCatalog.ERROR).add("\">");
        writer.add(UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined(moduleName.getStringName()));
        writer.add("</p>");
      }
      else {
        UIRadioButtonGroup schemaPathRadioButtonGroup = writer.newRadioButtonGroup(DataSetCreationContext._schemaPath_Path);
        // A single column puts each schema path on its own line.
        schemaPathRadioButtonGroup.setColumnsNumber(1);
        writer.addWidget(schemaPathRadioButtonGroup);
      }
      writer.endFormRow();
    }
    // Closes the table form row opened before the module row, whether or not the schema row was
    // written.
    writer.endTableFormRow();
    writer.add("</div>");
    
    final String dummyElementUsedToDiscardModificationsId = "dummyElementUsedToDiscardModifications";
    // This hidden element has no form value; it exists only so the script below has an element to
    // pass to setParentFormDiscardModifications.
    writer.add("<input type=\"hidden\" id=\"").add(dummyElementUsedToDiscardModificationsId).add("\"/>");
    
    // The initial value is captured when the script runs at page load, before any user change.
    writer.addJS_cr().addJS("var ").addJS(moduleNameInitialValueVarName).addJS(" = ");
    writer.addJS_getNodeValue(DataSetCreationContext._moduleNamePath).addJS(";");
    writer.addJS_cr().addJS("function ").addJS(moduleListOnChangeFunctionName).addJS("(aValue) {");
    // Example: the page opens with module A; picking A again returns at once, while picking B goes
    // on to discard the form and navigate.
    writer.addJS_cr().addJS("if (aValue == ").addJS(moduleNameInitialValueVarName).addJS(") {");
    writer.addJS_cr().addJS("  return;");
    writer.addJS_cr().addJS("}");
    
    // Indicate we won't update the current form before leaving
    writer.addJS_cr().addJS("EBX_Form.setParentFormDiscardModifications(document.getElementById(\"")
          .addJS(dummyElementUsedToDiscardModificationsId).addJS("\"));");
    
    // The link ends with the module parameter name followed by "=", and the script appends aValue
    // by string concatenation. Picking B therefore navigates to that event link with the parameter
    // set to B.
    String urlOfChangeSelectedModule = builder.getRequestLink(MainEventNames.dataSetCreation_changeSelectedModule)
        + "&" + MainParameterNames.dataSetCreation_moduleName.getName()
        + "=";
    writer
        .addJS_cr()
        .addJS("window.location.href=\"")
        .addJS(urlOfChangeSelectedModule)
        .addJS("\" + aValue;");
    writer.addJS_cr().addJS("}");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder) {
    // Back and Cancel go on the back side and Next on the forward side as the default button. Next
    // fires the schema-path wait event rather than the creation submit itself.
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
        MainEventNames.dataSetCreationSchemaPathInModuleWait);
    nextButton.setDefaultButton(true);
    
    UIButtonSpecSubmit prevButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
        MainEventNames.dataSetCreation_back);
    
    // Cancel is built as a link spec, while Back and Next are submit specs.
    UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.cancelDataSetCreation);
    
    footer.addActionBack(prevButton, true);
    footer.addActionBack(cancelButton);
    footer.addActionForward(nextButton, true);
    
    return footer;
  }
}
