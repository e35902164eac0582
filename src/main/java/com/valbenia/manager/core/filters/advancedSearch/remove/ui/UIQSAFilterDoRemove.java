/*
 * Renders the popup page shown after the remove action. It reads the filter stored under the
 * remove key in the predicate editor context. A null value means preparation or deletion failed,
 * and the page shows a "not found" error. Otherwise it shows a success message with the filter's
 * label localized to the builder locale, and runs the delete-success script in the parent window.
 * Both branches end by closing the internal popup from the parent.
 */
package com.valbenia.manager.core.filters.advancedSearch.remove.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.javascript.JS;

/**
 * Intermediate InternalPopup page for ViewFilters removal. It closes the popup and executes JS script.
 */
public final class UIQSAFilterDoRemove extends UIAbstractFormComponentInPopup
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML)
  {
    // Returns no title, so the popup has no heading.
    return null;
  }

  @Override
  public void doResponseInWorkspaceFormContent(final ManagerContext context, final UIBuilder builder)
  {
    final Adaptation filterToDelete = (Adaptation) context.getPredicateEditorContext()
        .metaGet(PredicateEditorContext._advancedSearch_remove_filter_Key);
    if (filterToDelete == null)
    {
      builder.addErrorMessage(UiMessages.get_AdvancedQuickSearch_FilterNotFound().formatMessage(builder.getLocale()));
    }
    else
    {
      final Label filterLabel = (Label) filterToDelete.get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);
      // The label is resolved against the builder's locale, so the message names the filter in the
      // user's language.
      String localizedFilterLabel = filterLabel.getPreferredLocalizedDocumentation(builder.getLocale()).getLabel();
      if (localizedFilterLabel == null)
      {
        // An empty label is used instead of null, so the success message still has a value to
        // insert.
        localizedFilterLabel = "";
      }
      builder.addInformationMessage(UiMessages.get_AdvancedQuickSearch_RemoveSuccess(localizedFilterLabel));
      // The "parent." prefix is emitted just before the generated script, so the call runs in the
      // page that hosts the popup, not inside the popup frame.
      builder.addJS("parent.");
      builder.addJS(JS.AdvancedSearchActions.deleteFilter_success());
    }
    // closing internal popup
    builder.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
  }

}
