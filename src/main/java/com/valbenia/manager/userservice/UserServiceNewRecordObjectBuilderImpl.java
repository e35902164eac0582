/*
 * Builds the object for a blank new record in a given table. build registers a content holder for
 * creation with no source occurrence, attaches a PrepareRecordTrigger bound to the builder's
 * manager context, and returns the absolute path of the holder's root value as the path of the new
 * object.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.PrepareRecordTrigger;
import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;

final class UserServiceNewRecordObjectBuilderImpl extends UserServiceObjectBuilderImpl
  {

  private final AdaptationTable table;

  UserServiceNewRecordObjectBuilderImpl(AdaptationTable aTable)
    {
    table = aTable;
    }

  @Override
  Path build(UIBuilder aBuilder,
             ModuleName aServiceModuleName,
             ObjectKey anObjectKey)
    {
    // The holder lives in the builder's manager context, so the returned path refers to content
    // held there.
    CfContentHolderRegistry contentRegistry
            = aBuilder.getManagerContext().getContentHolderRegistry();
    // Passing null as the occurrence is what separates this from the duplicate builder: there is
    // no record to copy values from.
    CfContentHolder contentHolder
            = contentRegistry.addRecordContentHolderForCreate(table,
                                                              null,
                                                              true,
                                                              true,
                                                              new PrepareRecordTrigger((ManagerContext)aBuilder.getManagerContext()));
    return contentHolder.getRootNode().getAbsolutePathToActualValue();
    }
  }
