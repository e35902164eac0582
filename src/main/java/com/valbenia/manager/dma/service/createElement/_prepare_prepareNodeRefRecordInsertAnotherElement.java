/*
 * Action rule that copies the structure context's insert-after flag into the local parameter
 * DATAMODEL_INSERT_ELEMENT_AFTER as the string "true" or "false". The insertion condition rule
 * reads that parameter when the request carries none.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

public final class _prepare_prepareNodeRefRecordInsertAnotherElement extends ManagerActionRule {

  @Override
  public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();

    aContext.setLocal(ModelingParameterNames.DATAMODEL_INSERT_ELEMENT_AFTER,
        String.valueOf(dataModelStructureContext.isInsertAfter()));
  }
}
