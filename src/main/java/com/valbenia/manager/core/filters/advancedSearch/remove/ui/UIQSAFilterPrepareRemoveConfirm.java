/*
 * Builds the confirmation popup shown before a view filter is deleted. The page shows only a title
 * and has an empty body. Its bottom bar holds one submit button labelled Delete. The button raises
 * the advancedSearch_doRemoveFilter event, which leads to the delete action that uses the filter
 * stored by the prepare step.
 */
package com.valbenia.manager.core.filters.advancedSearch.remove.ui;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Intermediate InternalPopup page for ViewFilters removal confirmation. It asks the user to confirm the filter deletion.
 */
public final class UIQSAFilterPrepareRemoveConfirm extends UIAbstractFormComponentInPopup
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_AdvancedQuickSearch_RemoveTitle());
  }

  @Override
  public void doResponseInWorkspaceFormContent(final ManagerContext context, final UIBuilder builder)
  {
    // nothing
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
  {
    // The button submits the form with the event handled by _advancedSearch_doRemoveFilter, so
    // confirming here is what triggers the deletion.
    final UIButtonSpecSubmit confirmButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Delete(), MainEventNames.advancedSearch_doRemoveFilter);
    // Marked as the form's default button, so it is the action the form treats as primary.
    confirmButton.setDefaultButton(true);
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionInplace(confirmButton);
    return footer;
  }
}
