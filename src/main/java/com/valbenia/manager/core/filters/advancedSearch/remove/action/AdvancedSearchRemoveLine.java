/*
 * Removes one structured-search line from the advanced search held in the current table's manager
 * context. The line is chosen by an identifier taken from a request parameter. Entries whose line
 * id matches are nulled in the root's structured-search list, so the list keeps its length and
 * positions.
 */
package com.valbenia.manager.core.filters.advancedSearch.remove.action;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.QSAObjectRoot;
import com.valbenia.manager.core.filters.typedFilter.QSAStructuredSearch;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

import java.util.List;

public final class AdvancedSearchRemoveLine extends UIHttpXmlResponseForManager
{
  @Override
  public void doManagerResponse(final ManagerContext aContext, final UIBuilder aBuilder)
  {
    final String lineIdToRemove = aBuilder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier.getName());
    final TableManagerContext tableManagerContext = aContext.getTableManagerContext();
    final QSAObject qsaObject = tableManagerContext.getQsaObject();
    final QSAObjectRoot root = qsaObject.getRoot();
    final List<QSAStructuredSearch> structuredSearchList = root.getStructuredSearch();
    // Matching entries are replaced with null, not removed, so the other lines keep their indexes.
    // Entries that are already null stay null, and an entry with a null line id never matches.
    structuredSearchList.replaceAll(item -> item == null || lineIdToRemove.equals(item.getLineId()) ? null : item);
  }

  /**
   * Returns true because the response changes the shared search object held in the context.
   */
  @Override
  protected boolean isUpdatingContext()
  {
    return true;
  }
}
