/*
 * Deletes the single type record selected in the manager through the data model structure context.
 * On success it reports the type's name and points the request context at the modeling DMA root
 * node, so the types table is shown next. A failed delete, or any exception, produces the generic
 * delete-type error and a false result.
 */
package com.valbenia.manager.dma.service.deleteType;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;

public final class _dataModel_deleteType_execute extends ManagerConditionRule
{
  
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    
    Adaptation selectedType = managerContext.getSelectedRecordAdaptation();
    
    // With nothing selected, the rule reports the must-refresh error and fails without attempting
    // a delete.
    if(selectedType == null)
    {
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    
    try
    {
      
      DmpType type = DmpFactory.newTypeForRead(selectedType);
      // The name is read before the delete call, so the success message still shows the type as it
      // was.
      String typeName = type.getLabelOrName(context.getCurrentLocale());
      
      boolean success = dataModelStructureContext.handleDeleteType(type, context);
      // The redirect happens only after a successful delete; after a failure, the current
      // selection is left unchanged.
      if(success)
      {
        context.addInfoMessage(DMAMessages.get_Dma_Service_DeleteType_One_Success(typeName));
        redirectToTypesTable(context, managerContext);
      }
      else
      {
        context.addErrorMessage(DMAErrorMessages.get_Dma_Service_DeleteType_Error());
      }
      return success;
      
    }
    catch(Exception ex)
    {
      context.logError("Unexpected error while deleting type.", ex);
      context.addErrorMessage(DMAErrorMessages.get_Dma_Service_DeleteType_Error());
      return false;
    }
    
  }
  
  /**
   * Builds a selection spec for the current data model instance from four parts: the modeling DMA
   * category, the instance's home key, its tree reference and the metamodel root node path. The
   * spec is then stored on the request context.
   */
  private void redirectToTypesTable(ConditionContext context, ManagerContext managerContext)
  {
    Adaptation dataModel = managerContext.getCurrentInstance();
    // Redirect to the types table.
    HesSelectionSpec selectionSpec = new HesSelectionSpec();
    selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
    selectionSpec.setHomeKey(dataModel.getHome().getKey());
    selectionSpec.setInstanceRef(dataModel.getTreeReference());
    selectionSpec.setNodePath(MetaModel_All._Root_Node.getPathInSchema());
    context.getRequestContext().setSelectionSpec(selectionSpec);
  }
  
}
