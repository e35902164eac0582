/*
 * Renders the license key update page of the wizard. It shows a heading that says whether a
 * license already held in the wizard context is expired or invalid, an instruction paragraph
 * linking to the support help, the license key form row and a locale switcher. The bottom bar
 * carries a single default submit button that fires the license update end event, so the key
 * entered in the form row is posted with that event.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.subcomponent.UILocaleSwitcher;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.wizard.context.WizardContext;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The License Key update page.
 */
public final class UIWizardLicenseKeyUpdate extends AbstractUIWizard
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(
        WizardMessages.get_LicenseUpdate_Title(_ProductInfo.getProductVendorAndName(For.UI)));
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext,
        aHttpServletResponseWrapper);

    //Display message for instruction
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    WizardContext wizardContext = WizardContext.getWizardContext(aHttpServletResponseWrapper);

    // A null license in the wizard context means no key has been entered yet, so no state heading
    // is shown. Any non-null license reaching this page is reported as expired, or as invalid when
    // the license manager does not report expiry.
    boolean isEmpty = wizardContext.getLicense() == null;

    UserMessage msgLicenseState = null;
    if (isEmpty)
    {
      msgLicenseState = null;
    }
    else
    {
      if (VM.productLicenseManager.isExpired())
      {
        msgLicenseState = WizardMessages.get_LicenseUpdate_Key_Expired();
      }
      else
      {
        msgLicenseState = WizardMessages.get_LicenseUpdate_Key_Invalid();
      }
    }
    if (msgLicenseState != null)
    {
      writer.add("<h3>").add(msgLicenseState).add("</h3>");
    }
    writer.add("<p>");
    // The opening and closing anchor tags are passed as two separate arguments, so the localized
    // text decides which of its words become the link to the help entry.
    writer.add(
        WizardMessages.get_LicenseUpdate_Instruction("<a href=\"" + getHelpEntryUrl(_ProductInfo.getProductSupportURL()) + "\">",
            "</a>"));
    writer.add("</p>");
    writer.add("</div>");

    // Licence Key Objects
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    // Writes the license key field bound to the inherited key path, with its label, inside the
    // form-rows container.
    writer.addFormRow(_licenseKeyPath);
    writer.add("</div>");

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    UILocaleSwitcher localSwitcher = new UILocaleSwitcher();
    localSwitcher.doResponse(aHttpServletResponseWrapper);
    writer.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIButtonSpecSubmit submitButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        WizardMessages.get_LicenseUpdate_Confirm(), WizardEventNames.EventName_wizard_license_update_end);

    submitButton.setDefaultButton(true);

    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionForward(submitButton, true);
    footer.enableProductInfo();

    return footer;
  }
}
