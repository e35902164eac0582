/*
 * Renders the data set creation step in which the user names a schema file from the schema
 * repository. The form holds one row bound to the schema file name path in DataSetCreationContext.
 * Next fires the repository wait event, and its wait page then requests the actual creation. Back
 * returns to the previous step, and Cancel leaves creation. The documentation link appears only in
 * the data category.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowImpl;

/**
 * Page to create a data set from a schema in the schema repository.
 */
public final class UIInstanceCreationSchemaRepository extends UIAbstractFormComponentInWorkspace {
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder) {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    writer.startTableFormRow();
    
    UIFormRowImpl schemaFileNameFormRow = new UIFormRowImpl(DataSetCreationContext._schemaFileNamePath);
    // Only the form row is given, so the widget used for the file name is whatever the
    // one-argument addFormRow renders for this path.
    writer.addFormRow(schemaFileNameFormRow);
    
    writer.endTableFormRow();
    writer.add("</div>");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder) {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    
    // Fires the repository wait event; the creation itself is requested from the wait page.
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
        MainEventNames.dataSetCreationSchemaRepositoryWait);
    nextButton.setDefaultButton(true);
    
    UIButtonSpecSubmit prevButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
        MainEventNames.dataSetCreation_back);
    
    // Cancel is a link spec, while Back and Next are submit specs.
    UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.cancelDataSetCreation);
    
    footer.addActionBack(prevButton, true);
    footer.addActionBack(cancelButton);
    footer.addActionForward(nextButton, true);
    
    return footer;
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreation_SchemaRepository_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
    // Returns the data creation help link for the data category only; other categories get null.
    if (context.getFunctionalCategory().isData()) {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }
}
