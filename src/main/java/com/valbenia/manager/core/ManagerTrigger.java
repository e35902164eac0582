/*
 * Before a data set of this model is created, stores a fresh ManagerListEditorBean at
 * _listEditorPath, but only when that data set is a root. setup registers nothing, so
 * handleBeforeCreate is the trigger's only effect.
 */
package com.valbenia.manager.core;

import com.valbenia.schema.trigger.BeforeCreateInstanceContext;
import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

public final class ManagerTrigger extends InstanceTrigger
{
  @Override
  public void setup(TriggerSetupContext aContext)
  {
    /* Nothing to do */
  }

  @Override
  public void handleBeforeCreate(BeforeCreateInstanceContext aContext)
      throws OperationException
  {
    ValueContextForUpdate contextForUpdate = aContext.getInstanceContextForUpdate();
    if (contextForUpdate.getAdaptationInstance().isRootAdaptation())
    {
      // A new bean is made for each root data set, so no editor state is shared between roots;
      // child data sets keep whatever value they would otherwise have.
      contextForUpdate.setValue(new ManagerListEditorBean(), ManagerConstants._listEditorPath);
    }
  }
}
