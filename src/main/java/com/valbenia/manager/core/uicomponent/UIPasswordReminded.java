/*
 * Renders the page shown after a password reminder request: a title, an explanatory paragraph, a
 * button that fires the login event, and a closing paragraph. The title and the closing paragraph
 * each read the directory property isDirectoryDefaultPasswordRemind and choose between a
 * default-remind message and an admin-called message. Because the property is read in both places
 * rather than passed along, the two texts match only as long as it gives the same answer for both
 * calls. The bottom bar shows product info and no buttons.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIPasswordReminded extends UIAbstractFormComponentInWorkspace
{
// Title

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder ucw, boolean quoteValues)
    {
      // When the flag is set, the default-remind title is used; otherwise the admin-called title.
      final boolean isAutoReminding = VM.properties.getDirectoryProperties().isDirectoryDefaultPasswordRemind();
      if (isAutoReminding)
      {
        return new UIFormLabelSpec(UiMessages.get_UIPasswordReminded_Title());
      }
      return new UIFormLabelSpec(UiMessages.get_UIPasswordReminded_AdminCalled_Title());
    }

// Workspace form content

    @Override
    public void doResponseInWorkspaceFormContent(
        ManagerContext context,
        UIBuilder builder)
    {
      // This div wraps every paragraph below and is closed by the last add of the method.
      builder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");

      builder.add_cr().add("<p>");
      builder.add_cr().add(UiMessages.get_UIPasswordReminded_Text());
      builder.add_cr().add("</p>");

      // The button submits EventName_login, so the user's only way forward from this page is back
      // to login; its id is set to the fixed LOGIN_BUTTON constant.
      final UIButtonSpecSubmit submitButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIPasswordReminded_Button(),
                                                                                       MainEventNames.EventName_login);
      submitButton.setId(UILayoutConstants.LOGIN_BUTTON);
      builder.add_cr().add("<p>");
      builder.addButton(submitButton);
      builder.add_cr().add("</p>");

      // Same property as in getTitle, so the second text follows the same branch as the title.
      if (VM.properties.getDirectoryProperties().isDirectoryDefaultPasswordRemind())
      {
        builder.add_cr().add("<p>");
        builder.add_cr().add(UiMessages.get_UIPasswordReminded_Text2());
        builder.add_cr().add("</p>");
      }
      else
      {
        builder.add_cr().add("<p>");
        builder.add_cr().add(UiMessages.get_UIPasswordReminded_AdminCalled_Text2());
        builder.add_cr().add("</p>");
      }
      builder.add_cr().add("</div>");
    }

// Form bottom bar

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
      // No action is added, so the login button in the content is the only control.
      final UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
      ret.enableProductInfo();
      return ret;
    }
}
