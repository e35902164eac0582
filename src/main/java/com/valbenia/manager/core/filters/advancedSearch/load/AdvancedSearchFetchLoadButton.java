/*
 * Answers a manager request with a document whose content is the load button markup from
 * UIAdvancedSearchPaneImpl.createLoadButton, written through writeDocument into the same builder.
 */
package com.valbenia.manager.core.filters.advancedSearch.load;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.pane.UIAdvancedSearchPaneImpl;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AdvancedSearchFetchLoadButton extends UIHttpXmlResponseForManager {
  @Override
  public final void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder) {
    writeDocument(builder, () -> UIAdvancedSearchPaneImpl.createLoadButton(builder));
  }
}
