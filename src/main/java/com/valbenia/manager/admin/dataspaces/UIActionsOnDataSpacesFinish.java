/*
 * Renders the shared finish page of the data space actions. It reads the result map from the
 * registered DataSpacesAdministrationBean and splits it into homes that succeeded and homes that
 * failed. It then prints each non-empty group under a message supplied by the subclass. The bottom
 * bar holds a single Close button that sends the cancel event.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Component used on the finish page of data space administration actions.
 */
abstract class UIActionsOnDataSpacesFinish
extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(
      AdminMessages.get_Admin_ActionsOnDataSpaces_Finish_Title());
  }

  /**
   * Subclasses give the heading printed above the list of homes whose action succeeded.
   */
  protected abstract UserMessage getSuccessMessageForFinish();
  /**
   * Heading printed above the list of homes whose action failed.
   */
  protected abstract UserMessage getFailureMessageForFinish();
  
  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext, UIBuilder builder)
  {
    DataSpacesAdministrationBean actionsOnDataSpacesContext =
      DataSpacesAdministrationBean.getInstance(builder);
    if (actionsOnDataSpacesContext == null)
    {
      // With no bean, nothing is written, not even the surrounding div.
      return;
    }

    // retrieve the list of OK and NOK processed homes
    Map<String, Boolean> actionSummary =
      actionsOnDataSpacesContext.getActionSummary();
    // Example: the map {A=true, B=false, C=true} gives successList [A, C] and failureList [B].
    // Order follows HashMap iteration, not the order the results were recorded.
    List<String> successList = new ArrayList<String>();
    List<String> failureList = new ArrayList<String>();
    Iterator<Entry<String, Boolean>> pairs =
      actionSummary.entrySet().iterator();
    while (pairs.hasNext())
    {
      Map.Entry<String, Boolean> pair = pairs.next();
      String homeName = pair.getKey();
      if (pair.getValue().booleanValue())
      {
        successList.add(homeName);
      }
      else
      {
        failureList.add(homeName);
      }
    }

    // display messages
    builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    // An empty group prints no paragraph, so an empty map yields only an empty div.
    if (!successList.isEmpty())
    {
      printResult(builder, successList, getSuccessMessageForFinish());
    }
    if (!failureList.isEmpty())
    {
      // Failures are printed after successes, each group as a paragraph holding a bullet list.
      printResult(builder, failureList, getFailureMessageForFinish());
    }
    builder.add_cr().add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext aContext, UIBuilder aBuilder)
  {
    UIFormBottomBarSpec bottomBar = new UIFormBottomBarSpec();
    UIButtonSpecLink returnToData = new UIButtonSpecLink(
      UiMessages.get_UICommon_Button_Close(),
      aBuilder.getRequestLink(FSMDataSpacesAdministration.EVENTS.cancel_admin_feature));
    bottomBar.addActionBack(returnToData);
    return bottomBar;
  }

  /**
   * Writes the message, then one list item per home name in list order.
   */
  private void printResult(UIBuilder aBuilder, List<String> aList,
    UserMessage aMessage)
  {
    aBuilder.add("<p>");
    aBuilder.add(aMessage);
    aBuilder.add("<ul>");
    for (String homeName : aList)
    {
      aBuilder.add_cr().add("<li>");
      aBuilder.add(homeName);
      aBuilder.add_cr().add("</li>");
    }
    aBuilder.add("</ul>");
    aBuilder.add("</p>");
  }

}
