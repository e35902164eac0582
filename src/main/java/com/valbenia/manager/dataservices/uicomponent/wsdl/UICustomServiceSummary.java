/*
 * Renders the summary step of exposing a custom data service, reading the service from the data
 * services context on the manager context. The title is the service's label or name for the
 * builder's locale. It falls back to the generic custom-service title when either the web service
 * context or its service is null. The body shows the service description and each operation with
 * its documentation, then the same collapsed target namespace group as the administration WSDL
 * form. The footer has a Back button that fires the custom back event and a default Get WSDL
 * button that fires the WSDL event.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.WebServiceOperation;
import com.valbenia.dataservices.impl.DscContextImpl;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupImpl;

import java.util.Iterator;

/**
 * UICustomServiceSummary is in charge of the UI to display the summary of the Custom Data Service
 * Expose
 * 
 */
public final class UICustomServiceSummary extends
    UIAbstractFormComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,
      UIBuilder builder, boolean doEscapeHTML)
  {
    DataServicesContext dataServicesContext = managerContext
        .getDataServicesContext();
    // The cast to DscContextImpl throws ClassCastException if the context holds another
    // implementation; a null context passes the cast and is handled below.
    DscContextImpl webServiceContext = (DscContextImpl) dataServicesContext
        .getWebServiceContext();
    // With no web service context the page keeps the generic custom-service title.
    if (webServiceContext == null)
    {
      return new UIFormLabelSpec(
          UIDataServicesMessages.get_Ds_Custom());
    }
    WebService webService = webServiceContext.getWebService();
    if (webService == null)
    {
      return new UIFormLabelSpec(
          UIDataServicesMessages.get_Ds_Custom());
    }
    // The builder's locale selects the label, so the title follows the user's language.
    return new UIFormLabelSpec(webService.getLabelOrName(builder.getLocale()));

  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext,
      UIBuilder builder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(
        managerContext, builder);

    DataServicesContext dataServicesContext = managerContext
        .getDataServicesContext();
    // Same cast as in getTitle; a null result is handled before anything else is read from it.
    DscContextImpl webServiceContext = (DscContextImpl) dataServicesContext
        .getWebServiceContext();

    // Start container
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT)
        .add("\">");

    // Without a context the body is only a message naming the formatted web service key, and the
    // method returns before the operation list and form rows are written.
    if (webServiceContext == null)
    {
      writer.add_cr().add("<p>").add(
          UIDataServicesMessages.get_Ds_Custom_Service_Unknown(dataServicesContext
              .getWebServiceKey().format())).add("</p>");
      return;
    }

    // The service may be absent, as handled in getTitle; then no description is shown.
    WebService webService = webServiceContext.getWebService();

    // A null service is treated like a service without a description, so only the description
    // paragraph is skipped and the operations are still listed.
    UserMessage description = webService == null ? null : webService.getDescription();
    if (description != null)
    {
      String descriptionText = description.formatMessage(writer.getLocale());
      // A description that formats to empty text produces no paragraph at all.
      if (StringUtils.isNotEmpty(descriptionText))
      {
        writer.add_cr().add("<p>").add(descriptionText).add("</p>");
      }
    }

    writer.add("<br/>");
    writer.add_cr().add(
        "<p>").add(UIDataServicesMessages.get_Ds_Custom_Service_Operations()).add(
            "</p>");

    writer.add_cr().add("<ul>");

    // Operations are read from the context, not from the web service, so the list is built even
    // when getWebService() returned null.
    for (Iterator<WebServiceOperation> iter = webServiceContext
        .getOperationsIterator(); iter.hasNext();)
    {
      WebServiceOperation operation = iter.next();
      writer.add("<li>");
      // Each item starts with the operation name, followed by a documentation paragraph only when
      // it formats to non-empty text in the writer's locale.
      writer.add(operation.getOperationName());

      UserMessage operationDocumentation = operation.getDocumentation();
      if (operationDocumentation != null)
      {
        String operationDocumentationText = operationDocumentation
            .formatMessage(writer.getLocale());
        if (StringUtils.isNotEmpty(operationDocumentationText))
        {
          writer.add_cr().add("<p>").add(operationDocumentationText).add(
              "</p>");
        }
      }
      writer.add("</li>");
    }

    writer.add("</ul>");

    // End container
    writer.add("</div>");
    // Start container
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS)
        .add("\">");

    // Start table
    writer.startTableFormRow();

    // Collapsed group to adjust the target namespace
    UIFormGroupImpl advancedConfigGroup = new UIFormGroupImpl(new UIFormLabelSpec(
        UIDataServicesMessages.get_Ds_Common_AdvancedConfiguration()));
    // Collapsed by default, so the target namespace row is hidden until the user expands the
    // group.
    advancedConfigGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);

    // Start form group
    writer.startFormGroup(advancedConfigGroup);

    // The same target namespace row as on the administration WSDL form, here below the operation
    // list.
    writer.addFormRow(DataServicesConstants._ds_common_targetNamespacePath);

    // End form group
    writer.endFormGroup();

    // End table
    writer.endTableFormRow();

    // End container
    writer.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
      ManagerContext managerContext, UIBuilder builder)
  {
    // the Back and submit buttons
    UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
    // Back fires the custom back event.
    uiFormFooter
        .addActionBack(
            UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Back(),
                DataServicesEventNames.dataServices_custom_back),
            true);

    UIButtonSpecSubmit nextButton = UIButtonSpecBridge
        .newUIButtonSpecSubmit(
            UIDataServicesMessages.get_Ds_Button_GetWSDL(),
            DataServicesEventNames.dataServices_WSDL);
    // Get WSDL is the default button and fires the same WSDL event as the administration pages.
    nextButton.setDefaultButton(true);
    uiFormFooter.addActionForward(nextButton);

    return uiFormFooter;
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
      DocumentationContext documentationContext)
  {
    // Like the selection step, this page returns no documentation link.
    return null;
  }

}
