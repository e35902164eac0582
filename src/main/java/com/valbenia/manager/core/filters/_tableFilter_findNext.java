/*
 * Runs the find-next action on the current table: it checks that a table context and a targeted
 * filter exist, adds an error message and stops if either is missing, and otherwise asks the table
 * context to move to the next match using the request's UI builder.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;

final class _tableFilter_findNext extends ManagerActionRule
{
  @Override
  public void execute(final ActionContext context, final ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    if (tableManagerContext == null)
    {
      context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
      return;
    }

    final UITableFilter filter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);

    if (filter == null)
    {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }

    this.basicFindNext(filter, context, tableManagerContext);
  }

  /**
   * Overridable hook that does the actual search. execute calls it only after both the table
   * context and the filter are known to be non-null, so overrides may rely on that.
   */
  protected void basicFindNext(
          final UITableFilter filter, final ActionContext context, final TableManagerContext tableContext)
  {
    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

    tableContext.findNext(filter, builder);
  }
}
