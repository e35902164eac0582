/*
 * Appends the selected element's path to a service's space-separated activation paths and commits
 * it. The service is looked up by name on the element's data model and switched to update mode in
 * the procedure's session. A table path gets the all-occurrences suffix when one-or-more is set,
 * or "{n}" for an explicit count.
 */
package com.valbenia.manager.dma.service.associateService;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.service.definition.dataModel.UsdActivationOnDataModelConstants;

public final class AssociateServiceProcedure implements Procedure
{
  private final AssociateServiceSpec spec;

  public AssociateServiceProcedure(AssociateServiceSpec spec)
  {
    this.spec=spec;
  }

  @Override
  public void execute(ProcedureContext aContext) throws OperationException
  {
    aContext.setAllPrivileges(true);
    aContext.setHistoryActivation(true);
    
    DmpElement selectedElement = spec.getSelectedElement();
    DmpModel model = selectedElement.getDataModel();
    DmpService service = model.lookupService(spec.getServiceName());
    // An unknown service name ends the procedure without any change.
    if(service==null) return;

    service.switchToUpdateMode(aContext.getSession());
    String path = selectedElement.getPath();
    if(selectedElement.isTable())
    {
      if(spec.isOneOrMore()) 
      {
        path=path+UsdActivationOnDataModelConstants.TABLE_ALL_OCCURRENCES_SUFFIX; 
      }
      else
      {
        Integer nbRecords = spec.getNbRecords();
        if(nbRecords!=null)
        {
          // Example: path "/root/t" with 3 records becomes "/root/t{3}"; a null count leaves the
          // bare path.
          path=path+"{"+nbRecords+"}";  
        }          
      }
    }
       
    String value = service.getActivatedForPaths();
    if(value == null)
    {
      value = path;
    }
    else
    {
      // Example: existing "/a" plus "/b" gives "/a /b"; an existing path is not checked for, so it
      // can appear twice.
      value=value+" "+path;
    }
    service.setActivatedForPaths(value);
    
    service.commitUpdates(aContext);     
  }

}
