package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure_BuiltIn;

/**
 * Procedure interface to:
 * 
 *          <ul>
 *          <li>Check timestamps</li>
 *          <li>Retrieve the data space</li>
 *          </ul>
 */
interface UserServiceProcedure
    extends
      Procedure_BuiltIn
{
  /**
   * Expected to throw OperationException when the timestamp check fails.
   */
  public void checkTimestamps()
      throws OperationException;

  public AdaptationHome getDataSpace();
}
