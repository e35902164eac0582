/*
 * Registers the search-templates user service on datasets under the helper's service key, with a
 * new SearchTemplatesUserService for each request. The service is activated on every dataspace
 * type, including dataspaces excluded by default, and on all datasets.
 */
package com.valbenia.manager.core.searchtemplates;

import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class SearchTemplatesUserServiceDeclaration
    implements UserServiceDeclaration.OnDataset {

  @Override
  public ServiceKey getServiceKey() {
    return SearchTemplatesUserServiceHelper.SERVICE_KEY;
  }

  @Override
  public UserService<DatasetEntitySelection> createUserService() {
    // Each instance keeps its own setup state, so instances are never shared.
    return new SearchTemplatesUserService();
  }

  @Override
  public void defineActivation(final ActivationContextOnDataset aContext) {
    // Without ignoring the default exclusions, some dataspaces would stay hidden even though every
    // type is included.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
  }

  @Override
  public void defineProperties(final UserServicePropertiesDefinitionContext aContext) {
    // nothing to do
  }

  @Override
  public void declareWebComponent(final WebComponentDeclarationContext aContext) {
    // nothing to do
  }
}
