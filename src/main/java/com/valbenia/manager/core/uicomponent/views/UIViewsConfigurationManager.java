/*
 * Custom view manager step of the views configuration flow. The form body is empty and the title
 * is fixed text. The bottom bar holds a Back button that submits the event returning to the
 * documentation step, a Cancel link that closes configuration, and a default Next button that
 * submits the dimension step.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * CUSTOM VIEW MANAGER PAGE
 */
public final class UIViewsConfigurationManager extends UIAbstractFormComponentInWorkspace
{

  /**
   * The context argument is not used; the superclass is built with no arguments.
   */
  public UIViewsConfigurationManager(ManagerContext mc)
  {
    super();
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext mc, UIBuilder uiBuilder)
  {
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext mc, UIBuilder uiBuilder)
  {

    // Back is a submit button, not a link, so the form is posted along with the event that returns
    // to the documentation step.
    UIButtonSpecSubmit back = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(), MainEventNames.viewsConfiguration_backToDocumentation);

    UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.viewsConfiguration_close);

    UIButtonSpecSubmit next;
    next = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(), MainEventNames.viewsConfiguration_submitDimension);
    next.setDefaultButton(true);

    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionBack(back, true);
    footer.addActionBack(cancel);
    footer.addActionForward(next, true);
    return footer;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext mc, UIBuilder uiBuilder, boolean doEscapeHTML)
  {

    // The title is a fixed literal: no message lookup is done and doEscapeHTML is ignored.
    String viewManager = "[!] Custom view manager";

    UIFormLabelSpec formLabelSpec = new UIFormLabelSpec(viewManager);

    return formLabelSpec;
  }

}
