/*
 * Holds, in final fields set once by the constructor, the inputs AssociateServiceProcedure reads:
 * element, service name, optional record count and one-or-more flag. Its getters are protected and
 * the class is final, so only same-package code reads them.
 */
package com.valbenia.manager.dma.service.associateService;

import com.valbenia.dma.persistence.DmpElement;

public final class AssociateServiceSpec 
{
  private final DmpElement selectedElement;
  private final String serviceName;
  /**
   * May be null; the procedure then adds no count suffix.
   */
  private final Integer nbRecords;
  private final boolean isOneOrMore;
  
  public AssociateServiceSpec(DmpElement anElement,String serviceName, Integer nbRecords, boolean isOneOrMore)
  {
    this.selectedElement=anElement;
    this.serviceName=serviceName;
    this.nbRecords=nbRecords;
    this.isOneOrMore=isOneOrMore;
  }

  protected boolean isOneOrMore()
  {
    return isOneOrMore;
  }

  protected Integer getNbRecords()
  {
    return nbRecords;
  }

  protected String getServiceName()
  {
    return serviceName;
  }

  protected DmpElement getSelectedElement()
  {
    return selectedElement;
  }

}
