/*
 * Condition rule that asks the structure context to prepare element creation under the selected
 * record. It then points the request at the node reference table of the same data model. The
 * selection built here names the modeling category, the model's home key, its tree reference and
 * the node reference path, and it sets no record key.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Convenient rule to redirect the table to the "node reference" table, preselecting the instance
 * and the node.
 * 
 */
public final class _prepareSelectionForNodeRefRecordCreate extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    // Retrieve the selected element
    Adaptation selectedRecord = aManagerContext.getSelectedRecordAdaptation();
    // Without a selected record the rule adds a must-refresh error and stops before anything is
    // prepared.
    if (selectedRecord == null)
    {
      aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }

    // The selected record itself is taken as the parent entity of the element to create.
    DmpEntity parentEntity = DmpFactory.newEntityForRead(selectedRecord);

    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();
    dataModelStructureContext.prepareElementCreation(parentEntity, aContext, aManagerContext);

    DmpModel dataModel = parentEntity.getDataModel();

    // Create the HES selection
    HesSelectionSpec selectionSpec = new HesSelectionSpec();
    selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
    // The home key and the tree reference both come from the parent's own data model adaptation,
    // so the selection stays within that model.
    selectionSpec.setHomeKey(dataModel.getAdaptation().getHome().getKey());
    selectionSpec.setInstanceRef(dataModel.getAdaptation().getTreeReference());
    selectionSpec.setNodePath(MetaModel_All._Root_NodeRef.getPathInSchema());

    aContext.getRequestContext().setSelectionSpec(selectionSpec);

    return true;
  }
}
