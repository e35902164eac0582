/*
 * Keeps the per-session state of one running user service: the selection it was opened on, the
 * wrapped UserService, the callbacks registered for the current display, uploaded files, and a map
 * from object keys to paths. A ReentrantLock guards this state, and most package methods call
 * checkLock and throw unless the calling thread holds it. Callers therefore obtain a
 * UserServiceLock from lock(), make their calls and then unlock it. Each callback is stored under
 * a generated id. Processing an event looks the callback up, clears every registered callback and
 * runs it, and any non-null outcome goes to the service's processEventOutcome. close, which takes
 * the lock itself, clears the uploaded files.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.session.settings.internal.UserServiceSettings;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.schema.types.file.UploadedFileBridge;
import com.valbenia.service.OperationException;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceGetContext;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceGetResponse;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.internal.UserServiceAjaxRequestExtended;
import com.valbenia.userservice.internal.UserServiceBuiltInEvent;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.userservice.internal.UserServiceLock;
import com.valbenia.userservice.internal.UserServiceLog;
import com.valbenia.userservice.internal.UserServiceRequestInternal;
import com.valbenia.userservice.internal.UserServiceSelection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class UserServiceInstanceImpl<S extends EntitySelection> implements UserServiceInstance
  {
  /**
   * Guards isClosed, uploadedFiles, callbacks and nextEventId; lock() refuses to re-enter it even
   * though it is reentrant.
   */
  private final ReentrantLock lock = new ReentrantLock();
  private final UserService<S> service;
  private final UserServiceSelectionImpl<S> selection;
  /**
   * Set once by close and never reset; lock() reads it so that a closed instance cannot be locked
   * for further work.
   */
  private boolean isClosed = false;
  private final UserServiceObjectSynchronizedCollection objects = new UserServiceObjectSynchronizedCollection();
  /**
   * Keyed by UploadedFileBridge.getKey; a later file with the same key replaces the earlier entry.
   */
  private final Map<String, UploadedFile> uploadedFiles = new HashMap<>();
  /**
   * One map holds event, AJAX and GET callbacks as plain Objects; the typed getters filter by
   * instanceof, so an id registered for one kind returns null when looked up as another.
   */
  private final Map<String, Object> callbacks = new HashMap<>();
  /**
   * Never reset, even when callbacks is cleared, so every generated id is unique for the life of
   * the instance.
   */
  private int nextEventId = 1;
  private final UserServiceSettings settings;
  private ObjectKey currentRecordKey;
  /**
   * Appended to by addHeader without a lock check and handed out as the live list by
   * getAdditionalHeaders.
   */
  private final List<String> additionalHeaders = new ArrayList<>();

  /**
   * Builds its own selection from the call parameters; the factory methods below use the other
   * constructor with a selection they create themselves.
   */
  protected UserServiceInstanceImpl(UserService<S> specificService,
                                    ModuleName aModuleName,
                                    UsdService aDefinition,
                                    UsdServiceCallMode aCallMode,
                                    HomeKey aDataSpaceKey,
                                    AdaptationName aRecordOrDataSetName,
                                    Path aPathInAdaptation)
          throws OperationException
    {
    UserServiceSelectionImpl<S> selection;
    selection = new UserServiceSelectionImpl<>(aModuleName,
                                                   aDefinition,
                                                   aCallMode,
                                                   aDataSpaceKey,
                                                   aRecordOrDataSetName,
                                                   aPathInAdaptation);
    this.selection = selection;
    this.service = specificService;
    settings = new UserServiceSettings(this);
    }


  protected UserServiceInstanceImpl(UserServiceSelectionImpl<S> aSelection,
                                    UserService<S> aService)
          throws OperationException
    {
    this.selection = aSelection;
    this.service = aService;
    settings = new UserServiceSettings(this);
    }


  /**
   * Creates the UserService through the definition's createUserService, so each instance gets the
   * service object returned by that call.
   */
  public static <S extends EntitySelection> UserServiceInstanceImpl<S> createUserServiceInstance(ModuleName aModuleName,
                                                                                                 UsdServiceAPI<S> aDefinition,
                                                                                                 UsdServiceCallMode aCallMode,
                                                                                                 HomeKey aDataSpaceKey,
                                                                                                 AdaptationName aRecordOrDataSetName,
                                                                                                 Path aPathInAdaptation)
          throws OperationException
    {
    UserServiceSelectionImpl<S> selection;
    selection = new UserServiceSelectionImpl<>(aModuleName,
                                                   aDefinition,
                                                   aCallMode,
                                                   aDataSpaceKey,
                                                   aRecordOrDataSetName,
                                                   aPathInAdaptation);
    return new UserServiceInstanceImpl<>(selection, aDefinition.createUserService());
    }


  /**
   * Uses the supplied service instead of asking the definition for one.
   */
  public static <S extends EntitySelection> UserServiceInstanceImpl<S> createUserServiceInstance(ModuleName aModuleName,
                                                                                                 UsdService aDefinition,
                                                                                                 UserService<S> aService,
                                                                                                 UsdServiceCallMode aCallMode,
                                                                                                 HomeKey aDataSpaceKey,
                                                                                                 AdaptationName aRecordOrDataSetName,
                                                                                                 Path aPathInAdaptation)
          throws OperationException
    {
    UserServiceSelectionImpl<S> selection;
    selection = new UserServiceSelectionImpl<>(aModuleName,
                                                   aDefinition,
                                                   aCallMode,
                                                   aDataSpaceKey,
                                                   aRecordOrDataSetName,
                                                   aPathInAdaptation);
    return new UserServiceInstanceImpl<>(selection, aService);
    }


  @Override
  public UserServiceSelection getSelection()
    {
    return selection;
    }


  @Override
  public ObjectKey getObjectKey(Path aPath)
    {
    return objects.getObjectKey(aPath);
    }


  /**
   * Unlike the mutators, these lookups skip checkLock and delegate straight to the objects
   * collection.
   */
  public Collection<ObjectKey> getAllObjectKeys()
    {
    return objects.getAllObjectKeys();
    }


  public Path getObjectPath(ObjectKey anObjectKey)
    {
    return objects.getObjectPath(anObjectKey);
    }


  public Path getObjectPathNotNull(ObjectKey anObjectKey)
    {
    return objects.getObjectPathNotNull(anObjectKey);
    }


  @Override
  public void close()
    {
    // Waits up to 600 seconds for the lock through lockInternal; if it cannot be had, the instance
    // is left open and only a warning is logged.
    if (!lockInternal())
      {
      VM.log.kernelWarn("Cannot close correctly the user service because it is locked by another thread.");
      return;
      }
    try
      {
      // A second close is a no-op, so the files are cleared at most once per close call that gets
      // this far.
      if (isClosed)
        {
        return;
        }
      isClosed = true;
      // Each file is cleared before the map is emptied; dropping the map alone would skip clear on
      // every file.
      for (UploadedFile file : uploadedFiles.values())
        {
        file.clear();
        }
      uploadedFiles.clear();
      }
    finally
      {
      lock.unlock();
      }
    }


  public boolean isClosed()
    {
    checkLock();
    return isClosed;
    }


  public boolean isLockedByCurrentThread()
    {
    return lock.isHeldByCurrentThread();
    }


  /**
   * Callers must not nest calls: a second lock() from the thread that already holds the lock
   * throws instead of re-entering.
   */
  public UserServiceLock lock()
    {
    if (lock.isHeldByCurrentThread())
      {
      throw new EbxRuntimeException("User service is already locked");
      }
    // The returned handle unlocks through checkLock, so calling unlock from a thread that does not
    // hold the lock raises UserServiceException.
    UserServiceLock userServiceLock = new UserServiceLock()
      {

      @Override
      public void unlock()
        {
        checkLock();
        lock.unlock();
        }
      };
    // Failing to get the lock within the wait, or being interrupted, surfaces here as an
    // EbxRuntimeException.
    if (!lockInternal())
      {
      throw new EbxRuntimeException("Cannot lock user service");
      }
    // isClosed() calls checkLock, which passes because the lock is now held; the lock is released
    // before throwing so a closed instance is not left locked.
    if (isClosed())
      {
      lock.unlock();
      throw new EbxRuntimeException("User service is closed");
      }
    return userServiceLock;
    }


  @Override
  public UserServiceSettings getSettings()
    {
    return settings;
    }


  void setupObjectContext(UserServiceSetupObjectContext<S> aContext,
                          UserServiceObjectContextBuilder aBuilder)
    {
    checkLock();
    service.setupObjectContext(aContext, aBuilder);
    }


  String registerEvent(UserServiceEvent aCallback)
    {
    checkLock();
    return registerCallback(aCallback);
    }


  void registerCloseEvent(UserServiceEvent aCallback)
    {
    checkLock();
    registerCallback(UserServiceBuiltInEvent.CLOSE.id, aCallback);
    }


  String registerAjaxRequest(UserServiceAjaxRequest aCallback)
    {
    checkLock();
    return registerCallback(aCallback);
    }


  String registerGetRequest(UserServiceGetRequest aCallback)
    {
    checkLock();
    return registerCallback(aCallback);
    }


  UserServiceEventOutcome processEvent(String anEventId,
                                       UserServiceEventContext aEventContext,
                                       UserServiceProcessEventOutcomeContext<S> aProcessEventOutcomeContext)
    {
    checkLock();
    // Clears all callbacks as a side effect. A null outcome (empty id, unknown id or a callback
    // returning null) skips processEventOutcome.
    UserServiceEventOutcome eventOutcome = processEventInternal(anEventId, aEventContext);
    if (eventOutcome == null)
      {
      return null;
      }
    return service.processEventOutcome(aProcessEventOutcomeContext, eventOutcome);
    }


  void processAjaxRequest(String anEventId,
                          UserServiceAjaxContext aContext,
                          UserServiceAjaxResponse aResponse)
    {
    checkLock();
    // AJAX requests do not clear the callback map, so the same id can be called repeatedly until
    // the next event is processed.
    UserServiceAjaxRequest ajaxCallback = getAjaxRequestCallBack(anEventId);
    if (ajaxCallback != null)
      {
      if (ajaxCallback instanceof UserServiceAjaxRequestExtended ajaxRequestExtended)
        {
        // The context must also implement UserServiceRequestInternal, or this cast throws
        // ClassCastException.
        UserServiceObjectContextBuilderImpl dataBuilder
                = new UserServiceObjectContextBuilderImpl(((UserServiceRequestInternal)aContext).getUIBuilder(), this);
        ajaxRequestExtended.setupObjectContext(aContext, dataBuilder);
        // The objects declared by the extended request are built before processRequest runs, so
        // the request sees them.
        dataBuilder.build(getSelection().getDefinition().getModuleName());
        }
      ajaxCallback.processRequest(aContext, aResponse);
      }
    else
      {
      UserServiceLog.Warn("AJAX request callback not found for id '" + anEventId + "'.", aContext);
      }
    }


  void processGetRequest(String anEventId,
                         UserServiceGetContext aContext,
                         UserServiceGetResponse aResponse)
    {
    checkLock();
    UserServiceGetRequest getCallback = getGetRequestCallBack(anEventId);
    if (getCallback != null)
      {
      getCallback.processRequest(aContext, aResponse);
      }
    else
      {
      UserServiceLog.Warn("GET request callback not found for id '" + anEventId + "'.", aContext);
      }
    }


  UserServiceEventOutcome initialize(UserServiceInitializeContext<S> aContext,
                                     UserServiceProcessEventOutcomeContext<S> aProcessEventOutcomeContext)
    {
    checkLock();
    // Only UserServiceExtended services have an initialize step; for any other service this
    // returns null without calling the service.
    if (service instanceof UserServiceExtended ext)
      {
      UserServiceEventOutcome eventOutcome = ext.initialize(aContext);
      if (eventOutcome == null)
        {
        return null;
        }
      return service.processEventOutcome(aProcessEventOutcomeContext, eventOutcome);
      }
    return null;
    }


  void validate(UserServiceValidateContext<S> aContext)
    {
    checkLock();
    service.validate(aContext);
    }


  void setupDisplay(UserServiceSetupDisplayContext<S> aContext,
                    UserServiceDisplayConfigurator aConfigurator)
    {
    checkLock();
    service.setupDisplay(aContext, aConfigurator);
    }


  void putObject(ObjectKey anObjectKey, Path anObjectPath)
    {
    checkLock();
    objects.putObject(anObjectKey, anObjectPath);
    }


  void removeObject(ObjectKey anObjectKey)
    {
    checkLock();
    objects.removeObject(anObjectKey);
    }


  void addUploadedFile(UploadedFile anUploadedFile)
    {
    checkLock();
    // Only files reporting isLoaded count towards both the count and the size limits.
    long totalSize = 0;
    int count = 0;
    for (UploadedFile file : uploadedFiles.values())
      {
      if (file.isLoaded())
        {
        totalSize += file.getSize();
        ++count;
        }
      }
    // The new file would become number count + 1. With a maximum of 3 and two loaded files the
    // check passes, but with three loaded files it throws and the message reports 4.
    if (count >= VM.getSettingsForFileUpload().getMaxFileCount())
      {
      throw new UserServiceException("The count of uploaded file (" + (count + 1) + ") is greater than " + VM.getSettingsForFileUpload().getMaxFileCount());
      }
    // Compares against the remaining room rather than adding sizes. With a maximum of 100 and 70
    // bytes loaded, a 30-byte file passes and a 40-byte file throws.
    if (anUploadedFile.getSize() > VM.getSettingsForFileUpload().getMaxTotalSize()-totalSize)
      {
      throw new UserServiceException("Total uploaded data size is greater than " + VM.getSettingsForFileUpload().getMaxTotalSize() + " bytes");
      }
    uploadedFiles.put(UploadedFileBridge.getKey(anUploadedFile), anUploadedFile);
    }


  void removeUploadedFile(String aKey)
    {
    checkLock();
    // A missing key is ignored; a removed file is cleared as well as dropped from the map.
    UploadedFile file = uploadedFiles.remove(aKey);
    if (file != null)
      {
      file.clear();
      }
    }


  UploadedFile getUploadedFile(String aKey)
    {
    checkLock();
    return uploadedFiles.get(aKey);
    }


  UserService<?> getUserService()
    {
    return service;
    }


  /**
   * Called first by every state-changing method, so these calls fail fast unless made between
   * lock() and unlock on the same thread.
   */
  private void checkLock()
    {
    if (!isLockedByCurrentThread())
      {
      throw new UserServiceException("The user service is not locked by current thread");
      }
    }


  private UserServiceEventOutcome processEventInternal(String anEventId,
                                                       UserServiceEventContext aContext)
    {
    // An empty id still invalidates all registered callbacks and produces no outcome.
    if (StringUtils.isEmpty(anEventId))
      {
      callbacks.clear();
      return null;
      }
    // The callback is fetched before the map is cleared; once processed, every id handed out for
    // the previous display is no longer valid.
    UserServiceEvent eventCallback = getEventCallBack(anEventId);
    callbacks.clear();
    if (eventCallback == null)
      {
      // Only consulted when no callback is registered under the id, so a callback registered by
      // registerCloseEvent takes precedence over the built-in CLOSE handling.
      UserServiceBuiltInEvent builtInEvent = UserServiceBuiltInEvent.valueForId(anEventId);
      if (builtInEvent == null)
        {
        UserServiceLog.Warn("Event callback not found for id '" + anEventId + "'.", aContext);
        return null;
        }
      return processBuiltInEvent(builtInEvent, aContext);
      }
    return eventCallback.processEvent(aContext);
    }


  @SuppressWarnings("EnumSwitchStatementWhichMissesCases")
  private UserServiceEventOutcome processBuiltInEvent(UserServiceBuiltInEvent aBuiltInEvent,
                                                      UserServiceEventContext aContext)
    {
    // CLOSE is the only built-in event with handling; any other value logs a warning and yields no
    // outcome.
    switch (aBuiltInEvent)
      {
      case CLOSE:
        return UserServiceNext.nextClose();
      default:
        UserServiceLog.Warn("Built in event '" + aBuiltInEvent.id + "' is unkown.", aContext);
        return null;
      }
    }


  private String registerCallback(Object aCallback)
    {
    // Ids are decimal strings of the counter: the first registration gets "1", the next "2", and
    // so on.
    String eventId = Integer.toString(nextEventId++);
    registerCallback(eventId, aCallback);
    return eventId;
    }


  private void registerCallback(String anEventId, Object aCallback)
    {
    // Rejects null so that a null lookup result always means the id is unknown or of another kind.
    if (aCallback == null)
      {
      throw new IllegalArgumentException("Callback cannot be null");
      }
    callbacks.put(anEventId, aCallback);
    }


  private UserServiceEvent getEventCallBack(String anEventId)
    {
    Object callback = callbacks.get(anEventId);
    return callback instanceof UserServiceEvent ? (UserServiceEvent)callback : null;
    }


  private UserServiceAjaxRequest getAjaxRequestCallBack(String anEventId)
    {
    Object callback = callbacks.get(anEventId);
    return callback instanceof UserServiceAjaxRequest ? (UserServiceAjaxRequest)callback : null;
    }


  private UserServiceGetRequest getGetRequestCallBack(String anEventId)
    {
    Object callback = callbacks.get(anEventId);
    return callback instanceof UserServiceGetRequest ? (UserServiceGetRequest)callback : null;
    }


  private boolean lockInternal()
    {
    try
      {
      // Waits at most 600 seconds; both a timeout and an interruption report false, and an
      // interruption is also logged as an error.
      return lock.tryLock(600, TimeUnit.SECONDS);
      }
    catch (InterruptedException ex)
      {
      VM.log.kernelError("Unexpected while locking the user service", ex);
      return false;
      }
    }

  void addHeader(String header)
  {
    additionalHeaders.add(header);
  }

  List<String> getAdditionalHeaders()
  {
    return additionalHeaders;
  }

  /**
   * Read and written without checkLock, unlike the other state of this instance.
   */
  ObjectKey getCurrentRecordKey()
  {
    return currentRecordKey;
  }

  void setCurrentRecordKey(ObjectKey currentRecordKey)
  {
    this.currentRecordKey = currentRecordKey;
  }
  }
