/*
 * Per-request state shared by the user-service contexts and writers: the instance, the UI builder
 * and flags fixed at construction, plus a mass-update change set and a created record that stay
 * mutable and start null. The constructor derives two flags from the builder: whether the call
 * comes from an association, and whether the service may be closed. getEntitySelection builds a
 * new selection on each call, choosing its type from the service definition and call mode, and
 * getDefaultDataSpace assumes that selection is a dataspace selection.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.EntitySelectionType;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.builtin.UslAccessData;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.internal.UserServiceSelection;

/**
 * This class stores mutable portion of the {@link UserServiceRequestImpl}.
 *
 */
final class UserServiceRequestInternalContext<S extends EntitySelection>
{
  private final UserServiceInstanceImpl<S> userServiceInstance;
  private final UIBuilder builder;
  private final boolean isInitialDisplay;
  private final boolean canClose;
  private final boolean isMultipart;
  /**
   * Computed once from the builder; it switches create, duplicate and record access to the
   * association selection types.
   */
  private final boolean isAssociationCall;

  /**
   * Both mutable fields stay null until their setters run, so readers must handle null before
   * then.
   */
  private MassUpdateChangeSet massUpdateChangeSet;
  private Adaptation createdRecord;

  public UserServiceRequestInternalContext(UserServiceInstanceImpl<S> aUserServiceInstance, UIBuilder aBuilder, boolean isInitialDisplay, boolean isMultipart)
  {
    this.userServiceInstance = aUserServiceInstance;
    this.builder = aBuilder;
    this.isInitialDisplay = isInitialDisplay;
    this.isMultipart = isMultipart;
    // Both derived flags are computed after builder is assigned, since each reads this.builder.
    this.isAssociationCall = SncSpecificParameter.Helper.isCalledFromAssociation(this.builder);
    this.canClose = canClose(this.builder);
  }

  public UserServiceInstanceImpl<S> getUserServiceInstance()
  {
    return userServiceInstance;
  }

  public UIBuilder getBuilder()
  {
    return builder;
  }

  public AdaptationHome getDefaultDataSpace()
  {
    // The cast throws ClassCastException when the built selection is not a
    // DataspaceEntitySelection.
    return ((DataspaceEntitySelection) getEntitySelection()).getDataspace();
  }

  public S getEntitySelection()
  {
    UserServiceSelection selection = getUserServiceInstance().getSelection();
    UsdService definition = selection.getDefinition();
    // Checked in order: an API definition takes its selection type from the definition itself,
    // while the built-in create, duplicate and access services pick one from the association flag
    // and call mode.
    if (definition instanceof UsdServiceAPI)
    {
      UsdServiceAPI defAsApi = (UsdServiceAPI) definition;
      return (S) builder.getManagerContext().
          getEntitySelectionWrapperFactory().createEntitySelection(defAsApi.getServiceSelectionType());
    }
    if (definition instanceof UslCreate)
    {
      // For example, create called from an association gets ASSOCIATION, otherwise TABLE_VIEW.
      return (S) builder.getManagerContext().
          getEntitySelectionWrapperFactory().
          createEntitySelection(this.isAssociationCall ? EntitySelectionType.ASSOCIATION : EntitySelectionType.TABLE_VIEW);
    }
    if (definition instanceof UslDuplicate)
    {
      return (S) builder.getManagerContext().
          getEntitySelectionWrapperFactory().
          createEntitySelection(this.isAssociationCall ? EntitySelectionType.ASSOCIATION_RECORD : EntitySelectionType.RECORD);
    }
    if (definition instanceof UslAccessData)
    {
      EntitySelectionType entitySelectionType;
      // Access data in table-view call mode gets TABLE_VIEW even from an association; any other
      // mode gets a record type.
      if (selection.getCallMode() == UsdServiceCallMode.TABLE_VIEW)
      {
        entitySelectionType = EntitySelectionType.TABLE_VIEW;
      }
      else
      {
        entitySelectionType = this.isAssociationCall ? EntitySelectionType.ASSOCIATION_RECORD : EntitySelectionType.RECORD;
      }
      return (S) builder.getManagerContext().getEntitySelectionWrapperFactory().createEntitySelection(entitySelectionType);
    }
    // Any other definition type is rejected, so a new built-in service needs its own branch here.
    throw new ShouldNotBeCalledException("definition should be one of these types.");
  }

  public boolean isInitialDisplay()
  {
    return isInitialDisplay;
  }

  public boolean canClose()
  {
    return canClose;
  }

  public boolean isMultipart()
  {
    return isMultipart;
  }

  private static boolean canClose(UIBuilder aBuilder)
  {
    AbstractManagerContext managerContext = aBuilder.getManagerContext();
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    // Null parameters skip this shortcut and fall through to the scope check.
    if(initialRequestParameters!=null && initialRequestParameters.getService()==null)
    {
      // no service in the initial request parameters: closing is always allowed
      return true;
    }
    ManagerDisplayContext displayContext = managerContext.getDisplayContext();
    UIHttpManagerComponent.Scope scope = UIHttpManagerComponentBridge.getHybridScope(managerContext.getInitialRequestParameters());
    // Closing is refused only for NODE scope without a logout button in the workspace, and even
    // then a redirection URI re-allows it just below.
    boolean canClose = (scope != UIHttpManagerComponent.Scope.NODE) || displayContext.isDisplayingLogoutButtonInWorkspace();
    if(!canClose && initialRequestParameters!=null && initialRequestParameters.getRedirectionURI()!=null)
    {
      canClose = true;
    }
    return canClose;
  }

  void setMassUpdateChangeSet(MassUpdateChangeSet aMassUpdateChangeSet)
  {
    this.massUpdateChangeSet = aMassUpdateChangeSet;
  }

  MassUpdateChangeSet getMassUpdateChangeSet()
  {
    return this.massUpdateChangeSet;
  }

  public void setCreatedRecord(Adaptation aCreatedRecord)
  {
    createdRecord = aCreatedRecord;
  }

  public Adaptation getCreatedRecord()
  {
    return createdRecord;
  }

}
