/*
 * Deletes each type record in the current table selection, one at a time, through the data model
 * structure context. Types that elements still reference are skipped with a warning. Every other
 * type is deleted, with its own success or error message. A summary message follows when several
 * records were selected and at least one was deleted.
 */
package com.valbenia.manager.dma.service.deleteType;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

import java.util.List;

public final class _dataModel_deleteSelectedTypes_execute extends ManagerConditionRule
{
  
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    
    TableRecordsSelection recordsSelection = managerContext.getTableManagerContext().getRecordsSelection();
    
    // The selection count is read up front and only decides whether the summary is shown; the loop
    // itself walks the request result.
    int numberOfSelectedRecords = recordsSelection.getNumberOfSelectedRecords();
    
    Request selectedRecordsRequest = recordsSelection.getRequestOnSelectedRecords();
    
    RequestResult result = selectedRecordsRequest.execute();
    
    int nbDeletedTypes = 0;
    
    try
    {
      
      Adaptation record;
      // nextAdaptation returns null once the result is exhausted, which ends the loop.
      while ((record = result.nextAdaptation()) != null)
      {
        
        DmpType type = DmpFactory.newTypeForRead(record);
        
        // A referenced type is never passed to handleDeleteType and does not count toward
        // nbDeletedTypes.
        if (isTypeReferenced(type))
        {
          context.addWarningMessage(DMAMessages.get_Dma_Service_DeleteType_Type_Used(type.getLabelOrName(context.getCurrentLocale())));
        }
        else
        {
          // The type is counted as deleted only when the structure context reports success.
          if (dataModelStructureContext.handleDeleteType(type, context))
          {
            nbDeletedTypes++;
            String typeName = type.getLabelOrName(context.getCurrentLocale());
            context.addInfoMessage(DMAMessages.get_Dma_Service_DeleteType_One_Success(typeName));
          }
          else
          {
            context.addErrorMessage(DMAErrorMessages.get_Dma_Service_DeleteType_Error());
          }
        }
      }
      // Example: with 3 records selected, one referenced and two deleted, the user sees one
      // warning, two per-type successes and then this summary. With a single record selected, no
      // summary appears.
      if ((numberOfSelectedRecords > 1) && nbDeletedTypes > 0)
      {
        context.addInfoMessage(DMAMessages.get_Dma_Service_DeleteType_Many_Success());
      }
    }
    catch (Exception ex)
    {
      // An exception stops the loop, but types already deleted stay deleted. The rule logs the
      // error, reports the generic error and fails.
      context.logError("Unexpected error while deleting type(s)", ex);
      context.addErrorMessage(DMAErrorMessages.get_Dma_Service_DeleteType_Error());
      return false;
    }
    finally
    {
      // Close the result to release remaining resources.
      result.close();
    }
    // Reached once the loop completes, even when every type was skipped or failed to delete.
    return true;
    
  }
  
  /**
   * A null list and an empty list of referencing elements both count as unreferenced.
   */
  private boolean isTypeReferenced(DmpType aType)
  {
    List<DmpElement> elementReferencingType = aType.getElementsReferencingType();
    if (elementReferencingType == null)
    {
      return false;
    }
    if (elementReferencingType.isEmpty())
    {
      return false;
    }
    return true;
  }
  
}
