/*
 * Removes every applied filter on the current table. It keeps the parent's table-context check but
 * replaces the whole removal, so no target filter is needed and the find state and hierarchy are
 * not touched here; the cursor is refreshed afterwards if needed.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.TableManagerContext;

final class _tableFilter_remove_all extends _tableFilter_remove
{
  @Override
  protected void basicRemove(final ActionContext context, final TableManagerContext tableContext)
  {
    tableContext.removeAllAppliedFilter(context);

    // Refresh the cursor of the context if needed
    tableContext.getCursor().refreshIfNeeded();
  }
}
