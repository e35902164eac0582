/*
 * Builds the object for a new record that starts as a copy of an existing one. build registers a
 * content holder for creation in the source record's own table, passing that record as the
 * occurrence to copy, with a PrepareRecordTrigger bound to the builder's manager context. It
 * returns the absolute path of the holder's root value, which serves as the path of the new
 * object.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.PrepareRecordTrigger;
import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;

final class UserServiceNewDuplicatedRecordObjectBuilderImpl extends UserServiceObjectBuilderImpl
  {

  /**
   * Must be a CfOccurrence, because build casts it to one.
   */
  private final Adaptation recordToDuplicate;


  UserServiceNewDuplicatedRecordObjectBuilderImpl(Adaptation aRecordToDuplicate)
    {
    recordToDuplicate = aRecordToDuplicate;
    }

  @Override
  Path build(UIBuilder aBuilder,
             ModuleName aServiceModuleName,
             ObjectKey anObjectKey)
    {
    // The holder is registered in the builder's manager context, so the returned path is valid
    // only within that context.
    CfContentHolderRegistry contentRegistry
            = aBuilder.getManagerContext().getContentHolderRegistry();
    // Uses the container table of the copied record, so the new record is always created in the
    // same table.
    CfContentHolder contentHolder
            = contentRegistry.addRecordContentHolderForCreate(recordToDuplicate.getContainerTable(),
                                                              (CfOccurrence)recordToDuplicate,
                                                              true,
                                                              true,
                                                              new PrepareRecordTrigger((ManagerContext)aBuilder.getManagerContext()));
    return contentHolder.getRootNode().getAbsolutePathToActualValue();
    }
  }
