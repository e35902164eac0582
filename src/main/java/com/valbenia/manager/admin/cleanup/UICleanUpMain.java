/*
 * Renders the main clean-up pane with no title and a text container holding only one empty
 * paragraph.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

final class UICleanUpMain extends UIAbstractComponentInWorkspace
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext,
      UIBuilder builder,
      boolean doEscapeHTML)
  {
    // A null spec makes this pane show no title.
    return null;
  }

  @Override
  protected void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder builder)
  {
    builder
        .add_cr()
        .add("<div class=\"")
        .add(UICSSClasses.CONTAINER_WITH_TEXT)
        .add("\">");

    builder.add_cr().add("<p>&nbsp;</p>");

    builder.add_cr().add("</div>");

  }
}
