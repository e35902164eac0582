/*
 * Renders the confirmation page shown after a license update. It writes a message with a link back
 * to the manager, plus a script that sends the browser to the same link after three seconds. The
 * bottom bar only shows product information, so the page offers no button.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The License Key update end page.
 */
public final class UIWizardLicenseKeyUpdateEnd extends AbstractUIWizard
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(
        WizardMessages.get_LicenseUpdateEnd_Title(_ProductInfo.getProductVendorAndName(For.UI)));
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    // The same activation link feeds both the timed redirect and the visible link, so both lead to
    // one place.
    String managerURL = aHttpServletResponseWrapper
        .getRequestLinkToActivation(aHttpServletResponseWrapper.getHead());

    // The delay is in milliseconds, so 3000 waits three seconds. The string is evaluated when the
    // timer fires, by which time ebx_Redirect has been declared by the lines below.
    aHttpServletResponseWrapper.addJS("setTimeout('ebx_Redirect()',3000);");
    aHttpServletResponseWrapper.addJS("function ebx_Redirect()");
    aHttpServletResponseWrapper.addJS("{");
    aHttpServletResponseWrapper.addJS("  location.href = '").addJS(managerURL).addJS("';");
    aHttpServletResponseWrapper.addJS("}");

    //Display message for instruction
    aHttpServletResponseWrapper.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    aHttpServletResponseWrapper.add("<p>");
    aHttpServletResponseWrapper.add(
        WizardMessages.get_LicenseUpdateEnd_Instruction("<a href=\"" + managerURL + "\">" + _ProductInfo.getProductName(For.UI) + "</a>"));
    aHttpServletResponseWrapper.add("</p>");
    aHttpServletResponseWrapper.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
    ret.enableProductInfo();
    return ret;
  }
}
