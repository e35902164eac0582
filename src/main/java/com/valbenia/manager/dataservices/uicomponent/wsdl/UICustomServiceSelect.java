/*
 * Renders the first step of exposing a custom data service, a form with a single service row and a
 * Next button. Pressing Next fires the custom submit-service event. The title is a fixed
 * custom-service message, and the page returns no documentation link. The writer wraps the builder
 * and emits a form-rows container around one table, which the content method opens and closes in
 * nested order.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UICustomServiceSelect is in charge of the UI to select a Custom Data Service Expose
 * 
 */
public final class UICustomServiceSelect extends
    UIAbstractFormComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,
      UIBuilder builder, boolean doEscapeHTML)
  {
    // The title is fixed, unlike the summary page, which shows the chosen service's label when one
    // is available.
    return new UIFormLabelSpec(
        UIDataServicesMessages.get_Ds_Custom());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext,
      UIBuilder builder)
  {
    // The writer wraps the builder and supplies the table and form-row helpers used below.
    UIComponentWriterInternal writer = new UIComponentWriterInternal(
        managerContext, builder);

    // Start container
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS)
        .add("\">");

    // Start table
    writer.startTableFormRow();

    // This is the only row on the form, the field at the custom service path, which the user fills
    // in before pressing Next.
    writer.addFormRow(DataServicesConstants._ds_custom_servicePath);

    // End table
    writer.endTableFormRow();

    // Closes the form-rows container; it must follow endTableFormRow so the table stays nested
    // inside the div.
    writer.add("</div>");

  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
      ManagerContext managerContext, UIBuilder builder)
  {
    // the submit button
    UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge
        .newUIButtonSpecSubmit(
            UiMessages.get_UICommon_Button_Next(),
            DataServicesEventNames.dataServices_custom_submitService);
    // Next is the default button and the only action in the footer.
    nextButton.setDefaultButton(true);
    uiFormFooter.addActionForward(nextButton, true);
    return uiFormFooter;
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
      DocumentationContext documentationContext)
  {
    // Returns null, whereas the administration WSDL pages return the data services introduction
    // link.
    return null;
  }

}
