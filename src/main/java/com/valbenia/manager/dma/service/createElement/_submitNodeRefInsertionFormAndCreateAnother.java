/*
 * Condition rule that creates the element through the base form submission and, only on success,
 * redirects to the structure context's selected element. This call comes after the base class has
 * already redirected to the created element.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _submitNodeRefInsertionFormAndCreateAnother extends _submitNodeRefCreationForm {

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
    dataModelStructureContext.redirectToElement(
        dataModelStructureContext.getSelectedElement(), aContext);

    return true;
  }
}
