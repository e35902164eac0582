/*
 * Runs the find-previous action on the current table with the same table and filter checks as
 * find-next. It then writes to the kernel info log how many milliseconds the search took, tagged
 * with the filter's class name.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;

final class _tableFilter_findPrevious extends ManagerActionRule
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

    // Timing covers only the search call, so the guard checks above are not counted, and a request
    // rejected by them logs no time.
    final long startFilter = System.currentTimeMillis();

    this.basicFindPrevious(filter, context, tableManagerContext);

    final long endFilter = System.currentTimeMillis();
    VM.log.kernelInfo("Find Previous \"" + filter.getClass().getName()
            + "\". Time consumed : " + (endFilter - startFilter) + " ms.");
  }

  /**
   * Unlike find-next, which calls findNext, this passes the filter to the general find method with
   * true as its third argument.
   */
  protected void basicFindPrevious(
          final UITableFilter filter, final ActionContext context, final TableManagerContext tableContext)
  {
    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

    tableContext.find(filter, builder, true);
  }
}
