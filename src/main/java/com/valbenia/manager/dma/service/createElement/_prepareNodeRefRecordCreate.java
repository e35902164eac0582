/*
 * Condition rule that sets up a pending record in the node reference table under the structure
 * context's parent entity. execute looks up that parent and delegates to prepareElementCreation.
 * That method switches the table context to delayed content creation, marks the session service as
 * CREATE and writes the container identifier into the content holder. Subclasses call the same
 * method with a parent of their own.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.service.ServiceKey;

/**
 * Prepares the creation of a record in the "node reference" table, setting its container to the
 * parent entity.
 * 
 */
public class _prepareNodeRefRecordCreate extends ManagerConditionRule
{

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();
    DmpEntity parentEntity = dataModelStructureContext.getParentEntity();

    return prepareElementCreation(parentEntity, aContext, aManagerContext);
  }

  /**
   * Returns true on every path shown, so a caller that tests the result never stops here.
   */
  protected final boolean prepareElementCreation(DmpEntity aElement, ConditionContext aContext,
      ManagerContext aManagerContext)
  {
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();

    tableManagerContext.setForDelayedContentCreation();

    aManagerContext.getHesSessionSelection().setNewService(ServiceKey.CREATE);

    // Set the container
    String containerId;
    // A type is stored by its UUID and an element by its node id, so the same _Container column
    // can hold either kind of key.
    if (aElement.isType())
    {
      containerId = aElement.getUUID();
    }
    else
    {
      containerId = aElement.toElement().getNodeId();
    }

    CfContentHolder newRecordContext = tableManagerContext.getContentHolder();
    newRecordContext.setValue(containerId, MetaModel_All._Root_NodeRef._Container);

    return true;
  }
}
