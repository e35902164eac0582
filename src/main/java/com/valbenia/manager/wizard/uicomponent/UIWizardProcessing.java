/*
 * Shows the wait page for the final installation step, with a step counter in its title and a
 * please-wait text. The inherited wait-page logic requests the install event link returned here.
 * Session keep-alive is not started automatically.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The installation processing page.
 * <p>
 * This is the <b>Step 5</b> page.
 */
public final class UIWizardProcessing extends UIAbstractWaitPage
{
  /**
   * The wizard step to display in page title
   */
  public final static int STEP = 5;
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper, boolean doEscapeHTML)
  {
    // The title is the localized processing title followed by a step counter. With STEP at 5 and
    // the fixed total of 5, the suffix reads " [5 / 5]".
    StringBuilder sb = new StringBuilder();

    sb.append(aHttpServletResponseWrapper.getMessageLocalized(WizardMessages.get_Processing_Title(_ProductInfo.getProductVendorAndName(For.UI))));
    sb.append(" [");
    sb.append(STEP);
    sb.append(" / ");
    sb.append(5);
    sb.append("]");
    
    UIFormLabelSpec title = new UIFormLabelSpec(sb.toString());
    return title;
  }
  @Override
  protected String getPageText(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper)
  {
    // Two line breaks separate the localized instructions from the please-wait message in the
    // returned HTML.
    return aHttpServletResponseWrapper.getMessageLocalized(WizardMessages.get_Processing_Instructions(_ProductInfo.getProductName(For.UI)))  + "<br/><br/>"
    + aHttpServletResponseWrapper.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  @Override
  protected boolean autoStartKeepSessionAlive()
  {
    return false;
  }
  @Override
  protected String getRequestLink(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper)
  {
    return aHttpServletResponseWrapper.getRequestLink(WizardEventNames.EventName_wizard_installDo);
  }
}
