/*
 * Provides a shared form layout for WSDL pages, where subclasses supply a title message and
 * description markup, and this class frames them. Rendering first writes the subclass description
 * inside a text container. It then opens a form-rows container holding a collapsed advanced
 * configuration group with the target namespace field. The footer holds one default submit button
 * that fires the WSDL event. Content rendering and the documentation link are final, so subclasses
 * can change only the title, the description and the footer.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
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
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupImpl;

/**
 * UIAdministrationWSDL is in charge of the UI description of the Administration Service WSDL
 * 
 */
public abstract class UIAdministrationWSDL extends
    UIAbstractFormComponentInWorkspace
{

  /**
   * Plain message used as the page title; getTitle(ManagerContext, UIBuilder, boolean) wraps it.
   */
  protected abstract UserMessage getTitle();

  /**
   * Receives the builder itself rather than the writer, and is called while the text container div
   * is open.
   */
  protected abstract void doResponseDescription(ManagerContext managerContext, UIBuilder builder);

  @Override
  protected final void doResponseInWorkspaceFormContent(ManagerContext managerContext,
      UIBuilder builder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);

    // Start container
    writer.add_cr().add("<div class=\""
        + UICSSClasses.CONTAINER_WITH_TEXT
        + "\">");
    // Called between opening and closing the text container, so whatever the subclass writes
    // appears inside that div.
    doResponseDescription(managerContext, builder);
    // End container
    writer.add_cr().add("</div>");

    // Start container
    writer.add("<div class=\"")
        .add(UICSSClasses.CONTAINER_WITH_FORM_ROWS)
        .add("\">");

    // Start table
    writer.startTableFormRow();

    // Collapsed group to adjust the target namespace
    UIFormGroupImpl advancedConfigGroup = new UIFormGroupImpl(new UIFormLabelSpec(
        UIDataServicesMessages.get_Ds_Common_AdvancedConfiguration()));
    // The group starts collapsed, so the target namespace row stays hidden until the user expands
    // it.
    advancedConfigGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);

    // Start form group
    writer.startFormGroup(advancedConfigGroup);

    // This is the only form row on the page, the field at the common target namespace path.
    writer.addFormRow(DataServicesConstants._ds_common_targetNamespacePath);

    // End form group
    writer.endFormGroup();

    // End table
    writer.endTableFormRow();

    // Closes the form-rows container that was opened before the table started.
    writer.add("</div>");

  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,
      UIBuilder builder, boolean doEscapeHTML)
  {
    // The context, builder and doEscapeHTML flag are ignored; the title depends only on the
    // subclass hook.
    return new UIFormLabelSpec(getTitle());
  }

  @Override
  protected final LinkToDocumentation getLinkToDocumentation(
      DocumentationContext documentationContext)
  {
    // Every subclass links to the same user data services introduction page.
    return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_INTRO;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
      ManagerContext managerContext, UIBuilder builder)
  {
    // the submit button
    UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
    UIButtonSpecSubmit download = UIButtonSpecBridge
        .newUIButtonSpecSubmit(
            UIDataServicesMessages.get_Ds_Button_GetWSDL(),
            DataServicesEventNames.dataServices_WSDL);
    // Marks Get WSDL as the form's default button.
    download.setDefaultButton(true);
    // The download button goes into the back-action slot and is the only button in this footer.
    uiFormFooter.addActionBack(
        download);

    return uiFormFooter;
  }
}
