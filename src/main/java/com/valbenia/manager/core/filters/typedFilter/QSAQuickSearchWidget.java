/*
 * Renders the toolbar quick-search text box with a fixed HTML id and a localized tooltip, then
 * registers that id with client script.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIQuickSearchConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.javascript.JS;

public final class QSAQuickSearchWidget extends UIBeanEditor
{
  // //////////////////////////////////////////////////////////////////////////
  // EVENTS
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {
    this.addForEdit(aResponse);
  }

  @Override
  public void addForEdit(final UIResponseContext aResponse)
  {
    final MdwTextBox widget = (MdwTextBox)aResponse.newTextBox(Path.SELF);
    // The same constant is passed to registerQuickSearchInput, so the box's id and the registered
    // id always match; a second such box on one page would share the id.
    widget.setHtmlId(UIQuickSearchConstants.ID.QUICK_SEARCH_TOOLBAR);
    widget.setTooltip(UiMessages.get_QuickSearch_Input_Tooltip());
    aResponse.addWidget(widget);
    aResponse.addJS(JS.AdvancedSearchComponents.registerQuickSearchInput(UIQuickSearchConstants.ID.QUICK_SEARCH_TOOLBAR));
  }
}
