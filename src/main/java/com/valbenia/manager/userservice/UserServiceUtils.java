/*
 * Exposes the service and controller factory methods of UserServiceControllerImpl as public static
 * entry points. Each method passes its arguments straight through, so its results and any
 * OperationException come from that class.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.internal.UserServiceControllerBase;
import com.valbenia.userservice.internal.UserServiceInstance;

public final class UserServiceUtils
{
  /**
   * Builds a controller for the service described by the specification context, rendering through
   * the given builder.
   */
  public static UserServiceController createService(UIBuilder aBuilder, TServiceSpecificationContext aSpecificationContext)
  throws OperationException
  {
	return UserServiceControllerImpl.createService(aBuilder, aSpecificationContext);
  }
  
  public static UserServiceController createService(UserServiceInstance userServiceInstance, UIBuilder aBuilder)
  throws OperationException
  {
	return UserServiceControllerImpl.createService(userServiceInstance, aBuilder); 
  }
  
  
  /**
   * Returns a service instance rather than a controller, binding the service to its module,
   * definition and call mode and to the dataspace, record or dataset name and path it targets.
   */
  public static <S extends EntitySelection> UserServiceInstance createService(UserService<S> specificService, ModuleName aModuleName, UsdService aDefinition, UsdServiceCallMode aCallMode, 
		                                                                     HomeKey aDataSpaceKey, AdaptationName aRecordOrDataSetName,  Path aPathInAdaptation)
  throws OperationException
  {
	return  UserServiceControllerImpl.createService(specificService, aModuleName, aDefinition, aCallMode, aDataSpaceKey, aRecordOrDataSetName, aPathInAdaptation); 
  }
  
  /**
   * Returns the controller held for this builder or creates one; unlike the other methods it
   * declares no checked exception.
   */
  public static UserServiceControllerBase getOrCreateController(UIBuilder aBuilder) 
  {
    return UserServiceControllerImpl.getOrCreateController(aBuilder);
  }
}
