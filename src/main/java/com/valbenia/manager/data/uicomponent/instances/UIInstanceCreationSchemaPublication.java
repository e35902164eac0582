/*
 * Renders the data set creation step in which the user chooses a schema publication. The form has
 * a single row bound to the publication name path in DataSetCreationContext. Next fires the
 * publication wait event, Back returns to the previous creation step, and Cancel ends data set
 * creation. The help link is offered only in the data category.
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
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowImpl;

/**
 * Unlike the sibling pages of this step, Cancel here is built as a submit spec, not as a link
 * spec.
 */
public final class UIInstanceCreationSchemaPublication extends UIAbstractFormComponentInWorkspace {
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder) {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    writer.startTableFormRow();
    
    UIFormRowImpl schemaPublicationFormRow = new UIFormRowImpl(DataSetCreationContext._schemaPublicationNamePath);
    // No widget is passed in, unlike the URI page, so rendering the row is left to the
    // one-argument addFormRow.
    writer.addFormRow(schemaPublicationFormRow);
    
    writer.endTableFormRow();
    writer.add("</div>");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder) {
    UIFormBottomBarSpec formFooterSpec = new UIFormBottomBarSpec();
    
    // Next fires the wait event, not the submit event; the publication wait page requests the
    // submit.
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UICommon_Button_Next(),
        MainEventNames.dataSetCreationSchemaPublicationWait
      );
    nextButton.setDefaultButton(true);
    
    UIButtonSpecSubmit prevButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UICommon_Button_Back(),
        MainEventNames.dataSetCreation_back
      );
    
    // A submit spec, so Cancel is sent through the form like Back and Next.
    UIButtonSpecSubmit cancelButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.cancelDataSetCreation
      );
    
    formFooterSpec.addActionBack(prevButton, true);
    formFooterSpec.addActionBack(cancelButton);
    
    formFooterSpec.addActionForward(nextButton, true);
    
    return formFooterSpec;
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreation_SchemaPublication_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
    // Only the data functional category returns the data creation help link; null otherwise.
    if (context.getFunctionalCategory().isData()) {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }
}
