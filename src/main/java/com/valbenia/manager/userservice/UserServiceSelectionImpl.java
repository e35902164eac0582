/*
 * Holds what a user service was called on: module, service definition, call mode, dataspace key,
 * record or dataset name and selected node path. All six values sit in final fields set at
 * construction and are returned as stored by the getters; the request internal context reads the
 * definition and call mode to pick the entity selection type.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.repository.ModuleName;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.internal.UserServiceSelection;

final class UserServiceSelectionImpl<S extends EntitySelection>
    implements
      UserServiceSelection
{
  private final ModuleName moduleName;
  private final UsdService definition;
  private final UsdServiceCallMode callMode;
  private final HomeKey dataSpaceKey;
  /**
   * Names either a record or a dataset depending on how the service was called; nothing in this
   * class tells which.
   */
  private final AdaptationName recordOrDataSetName;
  private final Path selectedNodePathInAdaptation;

  /**
   * Values are stored without checks, so any of them is null if the caller passes null.
   */
  public UserServiceSelectionImpl(ModuleName aModuleName,
      UsdService aDefinition,
      UsdServiceCallMode aCallMode,
      HomeKey aDataSpaceKey,
      AdaptationName aRecordOrDataSetName,
      Path aSelectedNodePathInAdaptation)
  {
    this.moduleName = aModuleName;
    this.definition = aDefinition;
    this.callMode = aCallMode;
    this.dataSpaceKey = aDataSpaceKey;
    this.recordOrDataSetName = aRecordOrDataSetName;
    this.selectedNodePathInAdaptation = aSelectedNodePathInAdaptation;
  }

  @Override
  public UsdServiceCallMode getCallMode()
  {
    return this.callMode;
  }

  public HomeKey getDataSpaceKey()
  {
    return this.dataSpaceKey;
  }

  public AdaptationName getRecordOrDataSetName()
  {
    return this.recordOrDataSetName;
  }

  @Override
  public Path getSelectedNodePathInAdaptation()
  {
    return this.selectedNodePathInAdaptation;
  }

  @Override
  public UsdService getDefinition()
  {
    return this.definition;
  }

  public ModuleName getModuleName()
  {
    return this.moduleName;
  }
}
