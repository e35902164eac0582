/*
 * Prepares a filter action on the current table in three steps: prevalidate the targeted filter,
 * let it handle selection, then store the request parameter map in the table context.
 * Prevalidation and selection both run even when the first one adds an error. The parameters are
 * stored only if the action context has no errors after both. Each step looks up the target filter
 * again from the action context, so a missing filter produces the no-filter error once in each
 * step.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterEnablingComponents;
import com.valbenia.ui.UITableFilterRequestContext;

/**
 * Prevalidates and selects the targeted filter, then stores the request parameters in the table context.
 */
final class _tableFilter_prepare extends ManagerActionRule
{
  @Override
  public void execute(final ActionContext context, final ManagerContext managerContext)
  {
    final TableManagerContext tableContext = managerContext.getTableManagerContext();
    if (tableContext == null)
    {
      context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
      return;
    }

    this.prevalidate(context, tableContext);
    this.select(context, tableContext);

    // Any error from either step, including the missing-filter error, stops here, so the table
    // context keeps its earlier request parameters.
    if (context.hasErrors())
    {
      return;
    }

    this.prepare(context, tableContext);
  }

  private void prepare(final ActionContext context, final TableManagerContext tableContext)
  {
    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

    // Load Map of request parameters from UIBuilder in table Context
    tableContext.setRequestParameters(builder.getRequest().getParameterMap());
  }

  /**
   * Only filters that implement UITableFilterEnablingComponents take part; any other filter
   * returns without error. Such a filter handles prevalidation against a request context built on
   * the table's occurrence root node, and then the builder's validation context checks
   * constraints.
   */
  private void prevalidate(final ActionContext context,
                           final TableManagerContext tableManagerContext)
  {
    final UITableFilter filter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);
    if (filter == null)
    {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }

    if (!UITableFilterEnablingComponents.class.isInstance(filter))
    {
      return;
    }

    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    final UITableFilterRequestContext requestContext = UITableFilterContextBridge
            .newRequestContext(builder, tableManagerContext.getTable().getTableOccurrenceRootNode());
    ((UITableFilterEnablingComponents) filter).handlePrevalidate(requestContext);
    final ValidationContext validationContext = builder.getValidationContext();
    validationContext.checkConstraints();
    // The validated input is committed only when there are no global errors; otherwise it is left
    // uncommitted and this method adds no message of its own.
    if (!validationContext.hasGlobalErrors())
    {
      validationContext.commit();
    }
  }

  private void select(final ActionContext context, final TableManagerContext tableManagerContext)
  {
    final UITableFilter filter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);
    if (filter == null)
    {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }

    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    final UITableFilterRequestContext requestContext = UITableFilterContextBridge
            .newRequestContext(builder, tableManagerContext.getTable().getTableOccurrenceRootNode());
    // The cursor refresh comes after handleSelect so that it runs against the filter's updated
    // selection.
    filter.handleSelect(requestContext);
    tableManagerContext.getCursor().refreshIfNeeded();
  }
}
