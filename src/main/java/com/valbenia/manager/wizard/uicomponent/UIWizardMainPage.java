/*
 * Renders the wizard's welcome page inside one text container. It holds an optional product
 * warning, an introduction, an ordered list of five instruction steps, a warning paragraph, the
 * location of the properties file and a locale switcher. Every localized message is formatted
 * through the builder's display policy before it is written. The bottom bar has one default Start
 * button that fires the license agreement event. Only static text is written here; no form field
 * is rendered.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.subcomponent.UILocaleSwitcher;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The Wizard main page.
 */
public final class UIWizardMainPage extends AbstractUIWizard
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper, boolean doEscapeHTML)
  {
    UIFormLabelSpec title = new UIFormLabelSpec(
        WizardMessages.get_Title_Welcome(_ProductInfo.getProductVendorAndName(For.UI)));
    return title;
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    // The text container opened here stays open through every block below and is closed at the end
    // of the method, after the locale switcher.
    aHttpServletResponseWrapper.add_cr().
    add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    
    // Put an alert message in case of installation with generic product properties
    UICommonUtils.addProductWarning(aHttpServletResponseWrapper);

    // The display policy formats each UserMessage for the current user, so it is fetched once and
    // reused for every paragraph and list item below.
    DisplayPolicyImpl displayPolicy = aHttpServletResponseWrapper.getDisplayPolicy();
    aHttpServletResponseWrapper.add_cr().add("  <p>");
    // The product name is passed twice because the message takes it as two separate arguments.
    aHttpServletResponseWrapper.add_cr().add(
        displayPolicy.formatUserMessage(WizardMessages.get_Text(_ProductInfo.getProductName(For.UI), _ProductInfo.getProductName(For.UI))));
    aHttpServletResponseWrapper.add_cr().add("  </p>");

    // An ordered list makes the browser number the five steps 1 to 5, and each item gets a 1em
    // margin to space them apart.
    aHttpServletResponseWrapper.add_cr().add("  <ol>");
    aHttpServletResponseWrapper.add_cr().add("    <li style=\"margin: 1em;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Step1()));
    aHttpServletResponseWrapper.add_cr().add("    </li>");

    aHttpServletResponseWrapper.add_cr().add("    <li style=\"margin: 1em;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Step2()));
    aHttpServletResponseWrapper.add_cr().add("    </li>");

    aHttpServletResponseWrapper.add_cr().add("    <li style=\"margin: 1em;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Step3(_ProductInfo.getProductName(For.UI))));
    aHttpServletResponseWrapper.add_cr().add("    </li>");

    aHttpServletResponseWrapper.add_cr().add("    <li style=\"margin: 1em;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Step4()));
    aHttpServletResponseWrapper.add_cr().add("    </li>");

    aHttpServletResponseWrapper.add_cr().add("    <li style=\"margin: 1em;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Step5()));
    aHttpServletResponseWrapper.add_cr().add("    </li>");
    aHttpServletResponseWrapper.add_cr().add("  </ol>");

    aHttpServletResponseWrapper.add_cr().add("  <p style=\"margin: 1em 0;\">");
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Warning(_ProductInfo.getProductName(For.UI), _ProductInfo.getProductName(For.UI))));
    aHttpServletResponseWrapper.add_cr().add("  </p>");
    
    aHttpServletResponseWrapper.add_cr().add("  <p style=\"margin: 1em 0;\">");
    // The properties location is wrapped in bold tags before it is passed in, so the formatted
    // message carries that markup.
    aHttpServletResponseWrapper.add_cr().add(displayPolicy.formatUserMessage(WizardMessages.get_Instructions_Properties(_ProductInfo.getProductName(For.UI), "<b>" +VM.properties.getPropertiesLocationInfo()+"</b>")));
    aHttpServletResponseWrapper.add_cr().add("  </p>");

    UILocaleSwitcher localSwitcher = new UILocaleSwitcher();
    localSwitcher.doResponse(aHttpServletResponseWrapper);

    aHttpServletResponseWrapper.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Start(),
        WizardEventNames.EventName_wizard_license_agreement);
    // Start is the default action and the only button in the bar, so the welcome page has no Back
    // button.
    nextButton.setDefaultButton(true);

    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionForward(nextButton, true);
    footer.enableProductInfo();

    return footer;
  }
}
