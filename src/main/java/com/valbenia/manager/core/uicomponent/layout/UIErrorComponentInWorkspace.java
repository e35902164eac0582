/*
 * Fallback workspace component that renders a localized error title and a short error message,
 * followed by product information.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Default error handler for UI Components which will be displayed in the module workspace
 */
public final class UIErrorComponentInWorkspace extends UIAbstractComponentInWorkspace
{
  
  /**
   * Every argument is ignored, so the title is the same error label for any context.
   */
  @Override
  protected UIFormLabelSpec getTitle(
      @SuppressWarnings("unused") ManagerContext mgrContext,
      @SuppressWarnings("unused") UIBuilder uiBuilder,
      @SuppressWarnings("unused") boolean disp)
  {
    //return a specific title
    return new UIFormLabelSpec(ComponentsMessages.get_Error_Title());
  }
  
  /**
   * Display an "Error" in the Workspace
   */
  @Override
  @SuppressWarnings("unused")
  protected void doResponseInWorkspaceContent(
      final ManagerContext mgrContext,
      final UIBuilder uiBuilder)
  {
    // The message paragraph sits in a div carrying the short-workspace text CSS class; the div is
    // closed before the product information is added, so that information falls outside the styled
    // block.
    uiBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");
    uiBuilder.add_cr().add("<p>");
    uiBuilder.add_cr().add(ComponentsMessages.get_Error_Information());
    uiBuilder.add_cr().add("</p>");
    uiBuilder.add_cr().add("</div>");
    UICommonUtils.addProductInfo(uiBuilder);
  }

}
