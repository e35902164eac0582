/*
 * Runs when a link record is closed. It clears the sub-table's record-creation flag and refreshes
 * associated objects. If the association target table is opened in the current sub-session, it
 * also schedules a delayed select of the session selection's functional category, data space, data
 * set and node.
 */
package com.valbenia.manager.core.association;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.core.selector.HesSessionSelection;

public final class _sncCloseLinkRecord
  extends ManagerConditionRule
{
  @Override
  public boolean execute(
    ConditionContext context, //
    final ManagerContext aContext)
  {
    final UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
    final SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(uiBuilder);
    subTableManagerContext.setForRecordCreation(false);

    SncUtils.refreshAssociatedObjects(aContext, uiBuilder);

    // True is returned only together with the delayed select; the flag reset and the refresh above
    // happen in both cases.
    if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(aContext))
    {
      final HesSessionSelection hesSessionSelection =  aContext.getHesSessionSelection();
      
      uiBuilder.getRequestContext().setForDelayedSelect(
        hesSessionSelection.getFunctionalCategory(), 
        hesSessionSelection.getDataSpaceKey(), 
        hesSessionSelection.getDataSetReference(),
        hesSessionSelection.getNodePath());
      return true;
    }
    return false;
  }
 
}
