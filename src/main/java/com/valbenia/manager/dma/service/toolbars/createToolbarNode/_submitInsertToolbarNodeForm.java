/*
 * Submits the insert-toolbar-node form. It gives the pending record an ordering next to the
 * selected node, creates the record and re-reads the sibling order. The form runs in a child
 * session, so the toolbar state is taken from the manager context of the parent session. The steps
 * run in this order: refresh the sibling order, read the selected node and the insert direction,
 * write the target ordering into the content holder, create the record, then refresh again. Any
 * failure ends the rule with false.
 */
package com.valbenia.manager.dma.service.toolbars.createToolbarNode;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.UserSession;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;

/**
 * Default rule (condition) for "insert node" event.
 * 
 *
 */
public final class _submitInsertToolbarNodeForm
  extends ManagerConditionRule
{
  @Override
  public final boolean execute(final ConditionContext context, final ManagerContext me)
  {
    final TableManagerContext tcx = me.getTableManagerContext();
    final CfContentHolder cfContentHolder = tcx.getContentHolder();

    // Without a content holder there is no pending record to create, so the rule fails without
    // adding a message.
    if (cfContentHolder == null) {
      return false;
    }

    // get the real manager context
    final SessionImpl session = me.getSession().getParentSession();
    final UserSession userSession = session.getUserSession();
    final ManagerContext parentManagerContext = (ManagerContext) userSession.getSessionContext();
    final DataModelToolbarContext parentToolbarcontext = (DataModelToolbarContext) parentManagerContext
        .getAbstractDataModelContext().getDataModelToolbarContext();

    // verifying that the orderings have not been updated by another user
    final boolean refreshToolbarOrderSuccess = parentToolbarcontext.refreshSiblingToolbarsOrder(context);
    if (!refreshToolbarOrderSuccess)
    {      
      // Hierarchy node not found!
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    
    // Get the toolbar node and ordering info
    final CtbAdapterNode node = parentToolbarcontext.getSelectedNode();
    if (node == null)
    {
      
      // Hierarchy node not found!
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    final Boolean isInsertBefore = parentToolbarcontext.getIsInsertBefore();
    if (isInsertBefore == null)
    {
      // Hierarchy node not found!
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }

    // get the order of the selected record
    int targetPosition = node.getPosition();

    if (isInsertBefore)
    {
      // adding before
      targetPosition--;
    }
    else
    {
      // adding after
      targetPosition++;
    }

    // setting the right order for the record
    cfContentHolder.setValue(targetPosition, MetaModel_All._Root_ToolbarNode._Ordering);

    // Create the record
    final boolean success = executeCreateRecord(context, tcx);
    if (!success)
      return false;

    // After creation, the sibling order is refreshed again so the context includes the new record;
    // that refresh's result becomes the rule's result.
    return parentToolbarcontext.refreshSiblingToolbarsOrder(context);
  }

  /**
   * Creates the pending record and, on success, posts an info message naming the selected node and
   * switches the session selection to the new record.
   */
  private final boolean executeCreateRecord(final ConditionContext context, final TableManagerContext tcx)
  {
    final ManagerContext mc = tcx.getMainCfContext();
    final Adaptation record = tcx.executeCreateContentWhenDelayed(context);

    // Errors recorded during creation make the rule fail even if a record came back. A null record
    // also fails, with no message added here.
    if (context.hasErrors())
    {
      return false;
    }

    if (record == null)
    {
      return false;
    }

    context.addInfoMessage(RulesMessages.get__submitParameters_Message(ValueToHTML_SafeString.newSafeString(mc
        .getSelectedNodeLabel(context))));

    // Update HES selection
    final HesSessionSelection selection = mc.getHesSessionSelection();
    // The selection is moved off the creation service and onto the created record, which is
    // identified by its XPath predicate.
    selection.setNewService(null);

    selection.setNewRecordPredicate(record.toXPathPredicateString());
    return true;
  }
}
