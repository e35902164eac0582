/*
 * Unchecked exception for a context that lacks a selected dataspace, dataset, table or record.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.misc.EbxRuntimeException;

public final class InconsistentEntitySelection extends EbxRuntimeException
{
  public InconsistentEntitySelection(String aMessage)
  {
    super(aMessage);
  }
}
