/*
 * Condition rule that creates the element exactly as the base form submission does and then, only
 * on success, also asks the structure context to redirect to the parent entity.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _submitNodeRefCreationFormAndCreateAnother extends _submitNodeRefCreationForm {

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    boolean ok = createElement(aContext, aManagerContext);
    if (!ok)
    {
      return false;
    }

    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();
    dataModelStructureContext.redirectToParent(aContext);

    return true;
  }
}
