/*
 * Runs one HTTP request's pass through a user service. A static factory locks the service
 * instance, builds a controller in state LOCKED and caches it as a request attribute. The caller
 * then runs initialize or processEvent (which moves the state to EVENT_PROCESSED), then
 * beforeDisplay (which moves it to DISPLAYING), then the display getters and addContent, which
 * read a configurator filled by the service's setupDisplay. Every state-checked call also requires
 * the instance to be locked by the current thread. After an event, a recorded mass-update change
 * set or created record is passed on to the table manager contexts, and unlockUserService ends the
 * pass.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceRawPane;
import com.valbenia.userservice.UserServiceRawPaneContext;
import com.valbenia.userservice.UserServiceRawPaneWriter;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.internal.SubmitButtonSpec;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.userservice.internal.UserServiceEventOutcomeInternal;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.userservice.internal.UserServiceLock;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of {@link UserServiceController}.
 */
final class UserServiceControllerImpl<S extends EntitySelection> implements UserServiceController
{

  /**
   * Lifecycle of a controller. START holds only until lockUserServiceAndCreateController sets
   * LOCKED. No checked method accepts START or UNLOCKED, so after unlockUserService every checked
   * call is rejected.
   */
  private enum State
  {
    START, LOCKED, EVENT_PROCESSED, DISPLAYING, UNLOCKED
  }

  private final UserServiceLock userServiceLock;
  private final UserServiceRequestInternalContext<S> request;
  private State state = State.START;
  /**
   * Stays null until beforeDisplay, so the getters that skip the state check
   * (isBottomBarDisplayed, isDetectionOfLostModificationDisabled, isAlwaysConfirmLeaveEnabled) may
   * only be called after beforeDisplay.
   */
  private UserServiceDisplayConfiguratorImpl<S> configurator;

  private UserServiceControllerImpl(final UserServiceInstanceImpl<S> aUserServiceInstance,
    final UserServiceLock aUserServiceLock, final UIBuilder aBuilder,
    final boolean isInitialDisplay)
  {
    userServiceLock = aUserServiceLock;
    // Whether the request is multipart is computed once here; validate relies on it to decide
    // whether to clean up uploaded files.
    request = new UserServiceRequestInternalContext<S>(aUserServiceInstance, aBuilder,
      isInitialDisplay, isMultipart(aBuilder.getRequest()));
  }

  /**
   * Only builds the service instance; it takes no lock and creates no controller.
   */
  static <S extends EntitySelection> UserServiceInstanceImpl<S> createService(
    final UserService<S> specificService, final ModuleName aModuleName,
    final UsdService aDefinition, final UsdServiceCallMode aCallMode, final HomeKey aDataSpaceKey,
    final AdaptationName aRecordOrDataSetName, final Path aPathInAdaptation)
    throws OperationException
  {
    return new UserServiceInstanceImpl<S>(specificService, aModuleName, aDefinition, aCallMode,
      aDataSpaceKey, aRecordOrDataSetName, aPathInAdaptation);
  }

  /**
   * Builds the instance from the specification context, passing a null record or data set name
   * when there is no current content, then locks it through the overload below.
   */
  static UserServiceController createService(final UIBuilder aBuilder,
    final TServiceSpecificationContext aSpecificationContext)
    throws OperationException
  {
    UserServiceInstance userServiceInstance;
    try
    {
      userServiceInstance = UserServiceInstanceImpl.createUserServiceInstance(
        aSpecificationContext.getModule().getModuleName(),
        (UsdServiceAPI) aSpecificationContext.getService(), aSpecificationContext.getCallMode(),
        aSpecificationContext.getCurrentHome().getKey(),
        aSpecificationContext.getCurrentContent() == null ? null
          : aSpecificationContext.getCurrentContent().getAdaptationName(),
        aSpecificationContext.getPathInAdaptation());
    }
    catch (final OperationException ex)
    {
      // The log names both the implementing class and the service key, so a failing instantiation
      // can be traced to its definition.
      VM.log.frontEndError("Error when instantiating class '"
        + aSpecificationContext.getService().getClass().getCanonicalName()
        + "' of user service '" + aSpecificationContext.getService().getServiceKey().format() + "'",
        ex, aBuilder);
      // Rethrown after logging so the caller still sees the failure.
      throw ex;
    }
    return createService(userServiceInstance, aBuilder);
  }

  /**
   * Creates the controller for a first display (isInitialDisplay true). The returned controller
   * holds the lock, and the caller must end with unlockUserService.
   */
  static UserServiceController createService(final UserServiceInstance userServiceInstance,
    final UIBuilder aBuilder)
    throws OperationException
  {
    final ManagerContext managerContext = (ManagerContext) aBuilder.getManagerContext();

    final UserServiceController controller = lockUserServiceAndCreateController(aBuilder, true,
      userServiceInstance);
    // The instance is registered as the session's new service only after the lock was taken; if
    // locking fails, the session selection is left as it was.
    managerContext.getHesSessionSelection().setNewServiceInstance(userServiceInstance);
    // Add user service controller as request attribute so that it can be retrieved later
    aBuilder.getRequest().setAttribute(UserServiceControllerUtils.ATTRIBUTE_NAME, controller);
    return controller;
  }

  /**
   * Returns the controller already cached on this request. Otherwise it builds one for the
   * session's selected service with isInitialDisplay false and caches it, so the lock is taken at
   * most once per request.
   */
  static UserServiceController getOrCreateController(final UIBuilder aBuilder)
  {
    final HttpServletRequest httpRequest = aBuilder.getRequest();
    final UserServiceController controller = (UserServiceController) httpRequest
      .getAttribute(UserServiceControllerUtils.ATTRIBUTE_NAME);
    if (controller == null)
    {
      final ManagerContext managerContext = (ManagerContext) aBuilder.getManagerContext();
      final UserServiceInstance userServiceInstance = managerContext.getHesSessionSelection()
        .getSelectedServiceInstance();
      if (userServiceInstance == null)
      {
        throw new UserServiceException("No user service is currently selected");
      }
      final UserServiceController controller2 = lockUserServiceAndCreateController(aBuilder, false,
        userServiceInstance);
      httpRequest.setAttribute(UserServiceControllerUtils.ATTRIBUTE_NAME, controller2);
      return controller2;
    }
    return controller;
  }

  /**
   * The state is set before the lock is released, so even a thread that still passes the lock
   * check fails the state check afterwards.
   */
  public void unlockUserService()
  {
    state = State.UNLOCKED;
    userServiceLock.unlock();
  }

  /**
   * Not state-checked; it only asks whether the current thread holds the instance lock.
   */
  public final boolean isForCurrentThread()
  {
    return request.getUserServiceInstance().isLockedByCurrentThread();
  }

  /**
   * Allowed only in LOCKED, and it moves to EVENT_PROCESSED, so initialize and processEvent
   * exclude each other on one controller and beforeDisplay will run setupObjectContext.
   */
  @Override
  public UserServiceNextDisplay initialize()
  {
    check(State.LOCKED);
    state = State.EVENT_PROCESSED;
    final UserServiceInitializeContext<S> context = new UserServiceInitializeContextImpl<S>(request);
    final UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext = new UserServiceProcessEventOutcomeContextImpl<S>(
      request);
    return nextDisplay(request.getUserServiceInstance().initialize(context,
      processEventOutcomeContext));
  }

  /**
   * Leaves the state at LOCKED. For a multipart request it first drops uploaded files whose keys
   * the upload widgets did not report in this request, then delegates to the service's validate.
   */
  public final void validate()
  {
    check(State.LOCKED);
    if (request.isMultipart())
    {
      final HttpServletRequest httpRequest = request.getBuilder().getRequest();
      @SuppressWarnings("unchecked")
      final Set<String> keys = (Set<String>) httpRequest
        .getAttribute(UIWidgetFileUpload.KEY_SET_ATTRIBUTE_NAME);
      // When no upload widget registered a key set, no file is removed.
      if (keys != null)
      {
        // Remove all uploaded files that are not in the key set
        final Enumeration<String> names = httpRequest.getParameterNames();
        while (names.hasMoreElements())
        {
          final String name = names.nextElement();
          // The value of each parameter ending with the key suffix is an upload key. For example,
          // a value k1 with the key set {k2} removes the file k1.
          if (name.endsWith(UIWidgetFileUpload.KEY_PARAMETER_NAME_SUFFIX))
          {
            final String key = httpRequest.getParameter(name);
            if (!keys.contains(key))
            {
              removeUploadedFile(key);
            }
          }
        }
      }
    }
    final UserServiceValidateContextImpl<S> context = new UserServiceValidateContextImpl<S>(request);
    request.getUserServiceInstance().validate(context);
  }

  /**
   * The state is switched before the service runs, so even if processEvent throws, the controller
   * counts as having processed an event.
   */
  @Override
  public final UserServiceNextDisplay processEvent(final ExpressionContext aContext,
    final String anEventId)
  {
    check(State.LOCKED);
    state = State.EVENT_PROCESSED;
    return nextDisplay(processEventInternal(aContext, anEventId));
  }

  /**
   * Allowed only once per controller, because it ends in DISPLAYING, which it does not accept.
   * Object setup runs on the initial display or after an event; a later display without an event
   * reuses the existing objects. A fresh configurator is then filled by setupDisplay.
   */
  @Override
  public final void beforeDisplay()
  {
    check(State.LOCKED, State.EVENT_PROCESSED);
    if (request.isInitialDisplay() || state == State.EVENT_PROCESSED)
    {
      final UserServiceSetupObjectContext<S> setupObjectContext = new UserServiceSetupObjectContextImpl<S>(
        request);
      final UserServiceObjectContextBuilderImpl dataBuilder = new UserServiceObjectContextBuilderImpl(
        request.getBuilder(), request.getUserServiceInstance());
      request.getUserServiceInstance().setupObjectContext(setupObjectContext, dataBuilder);
      // The objects registered by the service are built against the module of the selection's
      // service definition.
      dataBuilder.build(request.getUserServiceInstance().getSelection().getDefinition()
        .getModuleName());
    }
    state = State.DISPLAYING;
    final UserServiceSetupDisplayContextImpl<S> setupDisplayContext = new UserServiceSetupDisplayContextImpl<S>(
      request);
    configurator = new UserServiceDisplayConfiguratorImpl<S>(request);
    request.getUserServiceInstance().setupDisplay(setupDisplayContext, configurator);
  }

  @Override
  public final boolean isHeaderDisplayed()
  {
    check(State.DISPLAYING);
    return configurator.isHeaderDisplayed();
  }

  @Override
  public final List<UIFormLabelSpec> getBreadcrumbs()
  {
    check(State.DISPLAYING);
    return configurator.getBreadcrumbs();
  }

  /**
   * Title falls back in order: the configurator's title, then the definition's label, then the
   * service key name.
   */
  @Override
  public final UIFormLabelSpec getTitle()
  {
    check(State.DISPLAYING);
    final UIFormLabelSpec title = configurator.getTitle();
    if (title != null)
    {
      return title;
    }
    final UserMessage label = request.getUserServiceInstance().getSelection().getDefinition()
      .getLabel();
    if (label != null)
    {
      return new UIFormLabelSpec(label);
    }
    return new UIFormLabelSpec(request.getUserServiceInstance().getSelection().getDefinition()
      .getServiceKey().getName());
  }

  @Override
  public final String getURLForContextualHelp()
  {
    check(State.DISPLAYING);
    return configurator.getURLForContextualHelp();
  }

  @Override
  public boolean isToolbarInCorner()
  {
    check(State.DISPLAYING);
    return configurator.isToolbarInCorner();
  }

  @Override
  public CtbUIToolbarBuilder getToolbarBuilder()
  {
    check(State.DISPLAYING);
    return configurator.getToolbarBuilder();
  }

  /**
   * Not state-checked; it reads the configurator directly.
   */
  @Override
  public final boolean isBottomBarDisplayed()
  {
    return configurator.isBottomBarDisplayed();
  }

  /**
   * Left, center and right buttons all pass through getFilteredButtons, which depends on the
   * content type and on whether the service can close.
   */
  @Override
  public final List<UIButtonSpec> getLeftButtons()
  {
    check(State.DISPLAYING);
    return getFilteredButtons(configurator.getLeftButtons());
  }

  @Override
  public final List<UIButtonSpec> getCenterButtons()
  {
    check(State.DISPLAYING);
    return getFilteredButtons(configurator.getCenterButtons());
  }

  @Override
  public final List<UIButtonSpec> getRightButtons()
  {
    check(State.DISPLAYING);
    return getFilteredButtons(configurator.getRightButtons());
  }

  /**
   * Content that is null counts as a form pane; a raw pane or any other type does not.
   */
  @Override
  public final boolean isFormPane()
  {
    check(State.DISPLAYING);
    final Object content = configurator.getContent();
    if (content == null)
    {
      return true;
    }
    return content instanceof UserServicePane;
  }

  /**
   * Padding defaults to true for null or unknown content; only the two pane types can turn it off.
   */
  @Override
  public boolean isPaddingEnabledOnPane()
  {
    check(State.DISPLAYING);
    final Object content = configurator.getContent();
    if (content == null)
    {
      return true;
    }
    if (content instanceof UserServicePane)
    {
      return ((UserServicePane) content).isPaddingEnabled();
    }
    if (content instanceof UserServiceRawPane)
    {
      return ((UserServiceRawPane) content).isPaddingEnabled();
    }
    return true;
  }

  @Override
  public final boolean isMultipartForm()
  {
    check(State.DISPLAYING);
    return configurator.isFileUploadEnabled();
  }

  @Override
  public final boolean isDetectionOfLostModificationDisabled()
  {
    return configurator.isDetectionOfLostModificationDisabled();
  }

  @Override
  public final boolean isAlwaysConfirmLeaveEnabled()
  {
    return configurator.isAlwaysConfirmLeaveEnabled();
  }

  /**
   * Writes only a form pane or a raw pane; null or any other content writes nothing.
   */
  @Override
  public final void addContent(final UIBuilder aBuilder)
  {
    check(State.DISPLAYING);
    final Object content = configurator.getContent();
    if (content instanceof UserServicePane)
    {
      writePane(aBuilder, (UserServicePane) content);
    }
    else if (content instanceof UserServiceRawPane)
    {
      writeRawPane(aBuilder, (UserServiceRawPane) content);
    }
  }

  @Override
  public Iterable<? extends String> getAdditionalHeaders()
  {
    return request.getUserServiceInstance().getAdditionalHeaders();
  }

  /**
   * The uploaded-file methods delegate to the instance and check neither state nor lock.
   */
  public void addUploadedFile(final UploadedFile aFile)
  {
    request.getUserServiceInstance().addUploadedFile(aFile);
  }

  public UploadedFile getUploadedFile(final String aKey)
  {
    return request.getUserServiceInstance().getUploadedFile(aKey);
  }

  public void removeUploadedFile(final String aKey)
  {
    request.getUserServiceInstance().removeUploadedFile(aKey);
  }

  /**
   * Closes the instance without any state or lock check.
   */
  @Override
  public void onClose()
  {
    request.getUserServiceInstance().close();
  }

  /**
   * The lock is taken first. The isException flag releases it if constructing the controller
   * throws; on success, ownership of the lock passes to the returned controller.
   */
  private static <S extends EntitySelection> UserServiceController lockUserServiceAndCreateController(
    final UIBuilder aBuilder, final boolean isInitialDisplay,
    final UserServiceInstance aUserServiceInstance)
  {
    @SuppressWarnings("unchecked")
    final UserServiceInstanceImpl<S> userServiceInstance = (UserServiceInstanceImpl<S>) aUserServiceInstance;
    final UserServiceLock userServiceLock = userServiceInstance.lock();
    boolean isException = true;
    try
    {
      final UserServiceControllerImpl<S> controller = new UserServiceControllerImpl<S>(
        userServiceInstance, userServiceLock, aBuilder, isInitialDisplay);
      controller.state = State.LOCKED;
      isException = false;
      return controller;
    }
    finally
    {
      if (isException)
      {
        userServiceLock.unlock();
      }
    }
  }

  /**
   * Runs the service's event handler, then applies what the handler recorded on the request
   * context: a mass-update change set and a created record.
   */
  private UserServiceEventOutcome processEventInternal(final ExpressionContext aContext,
    final String anEventId)
  {
    final UserServiceEventContext eventContext = new UserServiceEventContextImpl<S>(request);
    final UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext = new UserServiceProcessEventOutcomeContextImpl<S>(
      request);
    final UserServiceEventOutcome result = request.getUserServiceInstance().processEvent(anEventId,
      eventContext, processEventOutcomeContext);

    final MassUpdateChangeSet changeSet = request.getMassUpdateChangeSet();
    if (changeSet != null)
    {
      final UIBuilder builder = request.getBuilder();
      final ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      final SubTableManagerContext sncTableManagerContext = SncUtils.getSubTableManagerContext(builder);
      // The change set goes to the sub-table context only when one exists and the table session is
      // a sub-session; otherwise it goes to the main table context.
      if (sncTableManagerContext != null && tableManagerContext.getSession().isSubSession())
      {
        sncTableManagerContext.setMassUpdateChangeSet(changeSet);
      }
      else
      {
        tableManagerContext.setMassUpdateChangeSet(changeSet);
      }
    }
    final Adaptation newRecord = request.getCreatedRecord();
    if (newRecord != null)
    {
      final UIBuilder builder = request.getBuilder();
      final ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      ServiceUtils.onAfterRecordCreation(aContext, managerContext, tableManagerContext, newRecord);

      // Auto-attach happens only when all three hold: the service was called from an association,
      // creation and attachment cannot share one transaction, and automatic attachment is
      // configured. The new record is then attached to the record selected in the parent session.
      if (SncSpecificParameter.Helper.isCalledFromAssociation(builder) &&
          !SncUtils.mayCreateAndAttachRecordInSameTransaction(managerContext, builder) &&
          SncUtils.shouldAutomaticallyAttachNewRecord(managerContext, builder)) {
        final ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();
        final CfOccurrence[] recordsToAttach = new CfOccurrence[] {AdaptationBridge.toCfOccurrence(newRecord)};
        final CfOccurrence sourceRecord = (CfOccurrence) managerContextInParentSession.getSelectedRecordAdaptation();
        final AssociationLink association = SncSpecificParameter.Helper.getOriginAssociationLink(builder);
        final Procedure procedure = SncAssociationProcedureUtils.getAttachProcedure(association, recordsToAttach, sourceRecord, builder.getDisplayPolicy());
        // The association's own data space reference takes precedence; without one, the parent
        // session's selected data space is used.
        HomeKey containerHome = association.getDataSpaceReference();
        if (containerHome == null)
            containerHome = managerContextInParentSession.getSelectedHomeKey();
        final AdaptationHome containerDataSpace = builder.getRepository().lookupHome(containerHome);
        // Attach the new record to the source record in the parent session
        managerContextInParentSession.execute(containerDataSpace, new UowCfProcedure(procedure), aContext);
      }
    }
    return result;
  }

  private void writeRawPane(final UIBuilder aBuilder, final UserServiceRawPane aPane)
  {
    final UserServiceRawPaneContext context = new UserServiceRawPaneContextImpl<S>(request);
    final UserServiceRawPaneWriter writer = new UserServiceRawPaneWriterImpl<S>(request);
    aPane.writePane(context, writer);
  }

  /**
   * The builder's custom form pane flag stays set only while the pane is written; the finally
   * block clears it even when writePane throws.
   */
  private void writePane(final UIBuilder aBuilder, final UserServicePane aPane)
  {
    final UserServicePaneContext context = new UserServicePaneContextImpl<S>(request);
    final UserServicePaneWriterImpl<S> writer = new UserServicePaneWriterImpl<S>(request);
    try
    {
      aBuilder.setCustomFormPane(true);
      // The form validation report header is not added for a root tabbed pane
      if (!isRootTabbedPane(aPane))
      {
        writer.addFormValidationReportHeader();
      }
      aPane.writePane(context, writer);
    }
    finally
    {
      aBuilder.setCustomFormPane(false);
    }
  }

  /**
   * Only UserServiceTabbedPaneImpl can be a root tabbed pane; any other pane gets the validation
   * report header.
   */
  private boolean isRootTabbedPane(final UserServicePane aPane)
  {
    return aPane instanceof UserServiceTabbedPaneImpl && ((UserServiceTabbedPaneImpl) aPane).isRootTabbedPane();
  }

  /**
   * The lock check runs before the state check, so calling from a thread without the lock raises
   * EbxRuntimeException whatever the state.
   */
  private void check(final State... states)
  {
    checkIsLocked();
    for (final State state : states)
    {
      if (this.state == state)
      {
        return;
      }
    }
    throw new IllegalStateException("User service controller is not in correct state");
  }

  private void checkIsLocked()
  {
    if (!request.getUserServiceInstance().isLockedByCurrentThread())
    {
      throw new EbxRuntimeException("User service is not locked by current thread");
    }
  }

  /**
   * A null list stays null. A form pane whose service can close keeps its list as given. Otherwise
   * close buttons are removed, and submit buttons too when the content is not a form pane. For
   * example, a raw pane with [submit, close, custom] gives [custom], and a form pane that cannot
   * close with the same list gives [submit, custom].
   */
  private List<UIButtonSpec> getFilteredButtons(final List<UIButtonSpec> buttons)
  {
    if (buttons == null)
    {
      return null;
    }
    final boolean isFormPane = isFormPane();
    // Do not filter if it is a form pane and the service can be closed
    if (isFormPane && request.canClose())
    {
      return buttons;
    }
    // Check all buttons
    final List<UIButtonSpec> filteredButtons = new ArrayList<UIButtonSpec>();
    for (final UIButtonSpec button : buttons)
    {
      if (button instanceof UserServiceCloseButton || (!isFormPane && button instanceof SubmitButtonSpec))
      {
        // Do not include the close button, nor the submit button if not a form pane
        continue;
      }
      filteredButtons.add(button);
    }
    return filteredButtons;
  }

  /**
   * Any outcome that is not a UserServiceEventOutcomeInternal, null included, yields a next
   * display with a null outcome for the current selection.
   */
  private UserServiceNextDisplay nextDisplay(final UserServiceEventOutcome outcome)
  {
    if (!(outcome instanceof UserServiceEventOutcomeInternal))
    {
      return new UserServiceNextDisplay(null, request.getUserServiceInstance().getSelection());
    }
    return new UserServiceNextDisplay((UserServiceEventOutcomeInternal) outcome, request
      .getUserServiceInstance().getSelection());
  }

  /**
   * The prefix test ignores case, so a content type of Multipart/Form-Data; boundary=x counts as
   * multipart, while a missing content type does not.
   */
  private static boolean isMultipart(final HttpServletRequest aRequest)
  {
    final String contentType = aRequest.getContentType();
    if (contentType == null)
    {
      return false;
    }
    if (!contentType.toLowerCase().startsWith("multipart/form-data"))
    {
      return false;
    }
    return true;
  }

}
