/*
 * Resolves the path of the form's root value for a service that updates one dataset or one record.
 * The adaptation given to the constructor is cast to CfContent and kept. build then registers an
 * update content holder with the registry reachable from the UI builder's manager context, and
 * returns the absolute path to that holder's actual value, which for a dataset is extended by the
 * path of its schema's single root child.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceException;

final class UserServiceAdaptationObjectBuilderImpl extends UserServiceObjectBuilderImpl
{

  private final CfContent recordOrDataSet;

  UserServiceAdaptationObjectBuilderImpl(Adaptation aRecordOrDataSet)
  {
    recordOrDataSet = (CfContent) aRecordOrDataSet;
  }

  @Override
  Path build(UIBuilder aBuilder, ModuleName aServiceModuleName, ObjectKey anObjectKey)
  {
    CfContentHolderRegistry registry = aBuilder
        .getManagerContext()
        .getContentHolderRegistry();

    if (recordOrDataSet.isInstance())
    {

      // Dataset Update
      CfContentHolder contentHolder = registry.addDataSetContentHolderForUpdate(recordOrDataSet);

      // Path to Dataset
      Schema schema = recordOrDataSet.getSchema();
      SchemaNode[] children = schema.getRootTNode().getNodeChildren();
      // A dataset schema must have exactly one child under its root node; zero or several children
      // end in a UserServiceException.
      if (children.length != 1)
      {
        throw new UserServiceException("Unexpected error");
      }

      return contentHolder.getRootNode().getAbsolutePathToActualValue().add(
          children[0].getPathInSchema());

    }

    // Record Update
    CfContentHolder contentHolder = registry
        .addRecordContentHolderForUpdate((CfOccurrence) recordOrDataSet);
    return contentHolder.getRootNode().getAbsolutePathToActualValue();
  }

}
