/*
 * Renders a selection node as a flat, icon-only preview button, or as a not-computable message
 * when there is neither a button nor a current record.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.configuration.UISelectionNodeDefaultVC;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;

public final class UISelectionNodeManagerVC extends UISelectionNodeDefaultVC
{
  @Override
  protected final void doResponse(UIComponentOnOneAspect component, UIBuilder builder)
  {
    displayPreviewButton(component, builder);
  }

  private final void displayPreviewButton(UIComponentOnOneAspect component, UIBuilder builder)
  {
    UIButtonSpecJSAction uiButton = getPreviewButton(component, builder);

    // With no button but with a current record, nothing at all is written.
    if (uiButton == null)
    {
      if (component.getCurrentRecord(builder) == null)
      {
        builder.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">");
        builder.add(ComponentsMessages.get_SelectionAndSnc_UnableToCompute()).add("</span>");
      }

      return;
    }

    ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    // The button stays in place but is disabled whenever the manager context does not display
    // sub-session links.
    boolean isAuthorizedToUseButtonAction = managerContext.isDisplayingSubSessionLink();
    uiButton.setDisabled(!isAuthorizedToUseButtonAction);

    // The button from getPreviewButton is then styled as an icon-only flat preview button with the
    // alone-in-input-cell CSS class.
    uiButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    uiButton.setRelief(UIButtonRelief.FLAT);
    uiButton.setButtonIcon(UIButtonIcon.PREVIEW);

    uiButton.setCssClass(UICSSConstants.WORKSPACE.FORM.BUTTON_ALONE_IN_INPUT_CELL);

    builder.addButton(uiButton);
  }
}
