/*
 * Keeps the administration module's per-session UI state and manages other users' sessions and
 * tokens. updateCurrentSessions builds a snapshot of every root user session, grouped under its
 * token, into currentSessions. markCurrentSessionsInApplicationLocking refreshes that snapshot and
 * flags the entries that may be removed, and destroyCurrentSessionsInApplicationLocking acts on
 * those flags, so it must be called on the same snapshot afterwards. metaGet, metaSet and
 * osdDefineType expose the selected module and schema, the rename inputs, the clean-up context and
 * the data space history options to the schema-driven UI, all stored in instance fields.
 */
package com.valbenia.manager.admin.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AuthenticationMethod;
import com.onwbp.adaptation.EvbSessionPublisher;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionLayer;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaKey;
import com.onwbp.base.schema.definition.TypeDate;
import com.onwbp.base.schema.definition.TypeDateTime;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.AbstractManagerConstants;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.session.UserSessionHome;
import com.onwbp.core.session.UserSession_sessionInfo;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.cleanup.CleanUpContext;
import com.valbenia.manager.admin.dataspaces.UIDataSpaceAdmin_EndDate;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context._contextPackageBridge;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.UserReference;
import com.valbenia.token.TokenData;
import com.valbenia.token.TokenRepository;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The context of the administration module.
 */
public final class AdministrationContext
implements
SpecificAccess
{

    /** Parent manager context. */
    private final ManagerContext parentContext;
    /** Path of the administration context in the session context. */
    public static final Path _administrationContextPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._administrationContextKey);

    /** Selected module. */
    protected Module selectedModule;
    /** Selected schema. */
    protected SchemaKey selectedSchemaKey;
    /** The current sessions. */
    public Collection<TokenSessionSpec> currentSessions = null;
    /** The current sessions TimeStamp. */
    public Date currentSessionsTimeStamp = null;
    /**
     * Index into the current session list; each updateCurrentSessions resets it to 0.
     */
    public int startSessionIndex = 0;
    public final int MAX_SESSION_INDEX = 20;
    /** Comparator for User Session */
    private final Comparator<UserSession> USER_SESSION_COMPARATOR = 
            Comparator.nullsLast(
                    Comparator.comparing(UserSession::getSessionInfo,
                            Comparator.nullsLast(Comparator.comparing(UserSession_sessionInfo::getTimeStampInitialRequest,
                                    Comparator.nullsLast(Comparator.naturalOrder())))));
    /** Comparator for TokenSessionSpec */
    private final Comparator<TokenSessionSpec> TOKEN_SESSION_SPEC_COMPARATOR =
            Comparator.comparing(TokenSessionSpec::getUserLogin,
                    Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)).
                    thenComparing(TokenSessionSpec::getTokenId, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));    

    // Meta

    /** AspectKey 'selectedModule' */
    public static final AspectKey _selectedModule = AspectKey.forName("selectedModule");
    /** AspectKey 'selectedSchemaKey' */
    public static final AspectKey _selectedSchemaKey = AspectKey.forName("selectedSchemaKey");
    /** AspectKey 'currentSessionsTimeStamp' */
    public static final AspectKey _currentSessionsTimeStamp = AspectKey.forName("currentSessionsTimeStamp");
    /** AspectKey 'cleanUpContext' */
    public static final AspectKey _cleanUpContext = AspectKey.forName("cleanUpContext");

    /** AspectKey 'cxs_newNameInDBForColumn' */
    public static final AspectKey _cxs_newNameInDBForColumn_key = AspectKey.forName("cxs_newNameInDBForColumn");
    /** Request Context Key: "cxs_newNameInDBForColumn" */
    public static final Path _cxs_newNameInDBForColumn_path = _administrationContextPath.add(_cxs_newNameInDBForColumn_key);

    /** AspectKey 'table_newNameInDBForTable' */
    public static final AspectKey _table_newNameInDBForTable_key = AspectKey.forName("table_newNameInDBForTable");
    /** Request Context Key: "table_newNameInDBForTable" */
    public static final Path _table_newNameInDBForTable_path = _administrationContextPath.add(_table_newNameInDBForTable_key);

    /** AspectKey 'dataSpaceAdminFeature_endDate' */
    public static final AspectKey _dataSpaceAdminFeature_endDate_key = AspectKey.forName("dataSpaceAdminFeature_endDate");
    /** Request Context Key: "dataSpaceAdminFeature_endDate" */
    public static final Path _dataSpaceAdminFeature_endDate_path = _administrationContextPath.add(_dataSpaceAdminFeature_endDate_key);

    /** AspectKey 'dataSpaceAdminFeature_history_radioButton_status' */
    public static final AspectKey _dataSpaceAdminFeature_history_radioButton_status_key = AspectKey.forName("dataSpaceAdminFeature_history_radioButton_status");
    /** Request Context Key: "dataSpaceAdminFeature_history_radioButton_status" */
    public static final Path _dataSpaceAdminFeature_history_radioButton_status_path = _administrationContextPath.add(_dataSpaceAdminFeature_history_radioButton_status_key);

    /** AspectKey 'dataSpaceAdminFeature_history_radioButton_status_enum' */
    public static final AspectKey _dataSpaceAdminFeature_history_radioButton_status_enum_key = AspectKey.forName("dataSpaceAdminFeature_history_radioButton_status_enum");
    /** Request Context Key: "dataSpaceAdminFeature_history_radioButton_status_enum" */
    public static final Path _dataSpaceAdminFeature_history_radioButton_status_enum_path = _administrationContextPath.add(_dataSpaceAdminFeature_history_radioButton_status_enum_key);

    // Internal field for data space admin 
    private Date dataSpaceAdminFeature_endDate;
    /**
     * Radio button value: TRUE selects deleting all history and FALSE deleting history up to
     * dataSpaceAdminFeature_endDate, matching the nomenclature built below. It starts TRUE and
     * resetDataSpaceAdminFeature restores TRUE.
     */
    protected Boolean dataSpaceAdminFeature_history_radioButton_status = Boolean.TRUE;
    /**
     * Built once with this context as its owner; it can be read through metaGet and its getter but
     * never replaced, because metaSet has no branch for its key.
     */
    private final CleanUpContext cleanUpContext = new CleanUpContext(this);
    /**
     * Stays null until setMetadataUpdateMode is called, and resetMetadataUpdateMode returns it to
     * null.
     */
    private DmsUpdateMode metadataUpdateMode = null;
    /**
     * Shared by metaGet, metaSet and the plain getter and setter, so a value typed in the UI and
     * one set in code land in the same field.
     */
    private String newNameInDBForColumn = null;
    private String newNameInDBForTable = null;

    // Internal field for data space admin 
    private List<String> dataSpaceAdminFeature_concernedHomes = new ArrayList<>();
    /**
     * The getters return these live collections and the setters replace them.
     * resetDataSpaceAdminFeature clears only the ignored homes, leaving the concerned homes list
     * as it is.
     */
    private HashMap<String, UserMessage> dataSpaceAdminFeature_ignoredHomes = new HashMap<String, UserMessage>();

    /**
     * The parent context supplies the repository, the session and the table context used by the
     * methods below.
     */
    public AdministrationContext(ManagerContext sessionContext)
    {
        parentContext = sessionContext;
    }

    /**
     * Updates the list of current sessions.
     *
     */
    public void updateCurrentSessions(boolean isAllowSorting)
    {
        // The time stamp and index are reset before the list is rebuilt, so a UI showing
        // currentSessionsTimeStamp reflects this refresh.
        currentSessionsTimeStamp = new Date();
        startSessionIndex = 0;

        // Every call builds fresh TokenSessionSpec objects, so destroyable flags set on an earlier
        // snapshot are discarded when this result replaces it.
        List<TokenSessionSpec> result = new ArrayList<>();

        // get tokenRepository
        TokenRepository tokenRepository = TokenRepository.getTokenRepository(parentContext.getRepository());

        // get token set
        Set<String> allTokenSet = tokenRepository.getTokenIds();

        // Get all root user sessions
        List<UserSession> allSessions = UserSessionHome.SINGLETON.getAllRootSessionsCopy();

        // Split the session into two kinds of lists: with or without token Id
        Map<Boolean, List<UserSession>> userSessionHasTokenOrNotMap =
                allSessions.
                stream().
                filter(Objects::nonNull).
                collect(Collectors.partitioningBy(aSession -> Objects.nonNull(aSession.getTokenId())));

        // partitioningBy always holds both the true and false keys, so neither list is null even
        // when every session falls on one side.
        List<UserSession> userSessionWithToken = userSessionHasTokenOrNotMap.get(true);
        List<UserSession> userSessionWithoutToken = userSessionHasTokenOrNotMap.get(false);

        // Map tokenId to a list of user session
        Map<String, List<UserSession>> tokenIdToUserSessionsMap =
                userSessionWithToken.
                stream().
                collect(Collectors.groupingBy(UserSession::getTokenId));

        // Add empty list for those tokenId that do not have user sessions yet
        allTokenSet.forEach(tokenId -> tokenIdToUserSessionsMap.putIfAbsent(tokenId, Collections.emptyList()));

        // Add token-related session and session without token one after one
        for (Map.Entry<String, List<UserSession>> entry : tokenIdToUserSessionsMap.entrySet()) {
            // Token ids come from two sources: the repository's id set and the ids carried by
            // sessions. An id found only on sessions may not resolve to a token.
            TokenData token = tokenRepository.getToken(entry.getKey());

            // An unresolved token drops the whole group, so its sessions appear neither under a
            // token nor among the token-less entries.
            if (token == null) {
                continue;
            }

            // For a token with no sessions this is the empty list added by putIfAbsent above.
            List<UserSession> sortedUserSessionList = entry.getValue();
            if (isAllowSorting) {
                // Sessions are ordered by the session info's initial request time stamp in
                // ascending natural order. Null sessions, null session info and null time stamps
                // go last.
                sortedUserSessionList.sort(USER_SESSION_COMPARATOR);
            }

            // The login is read from the token in the repository, not from its sessions.
            result.add(new TokenSessionSpec(token.getUserLogin(), entry.getKey(), sortedUserSessionList));
        }

        // Sort user session by Time Stamp of Creation
        if (isAllowSorting) {
            userSessionWithoutToken.sort(USER_SESSION_COMPARATOR);
        }

        // Each session without a token becomes its own entry, built from the session alone.
        userSessionWithoutToken.forEach((UserSession userSession) -> result.add(new TokenSessionSpec(userSession)));

        // Sort by user login, then by token id
        if (isAllowSorting) {
            // Entries are ordered by user login ignoring case, with null logins last, then by
            // token id. For example, logins "bob", "Alice" and null sort as Alice, bob, null.
            result.sort(TOKEN_SESSION_SPEC_COMPARATOR);
        }

        // Replaces the collection that the destroy methods later search.
        this.currentSessions = result;
    }

    /**
     * Returns how many entries were flagged destroyable. Each entry gets an explicit true or
     * false, so destroyCurrentSessionsInApplicationLocking can act on the flags right after this
     * call.
     */
    public int markCurrentSessionsInApplicationLocking()
    {
        SessionImpl session = parentContext.getSession();
        Repository repository = session.getRepository();

        TokenRepository tokenRepository = TokenRepository.getTokenRepository(repository);
        // Read before the refresh so that the caller's own token can be excluded below.
        String currentUserTokenId = session.getUserSession().getTokenId();

        // Sorting is skipped because only the flags matter here, so the entry order is that of the
        // token map followed by the token-less sessions.
        updateCurrentSessions(false);

        // number of entries marked as "DestroyableInApplicationLocking"
        int count = 0;
        for (TokenSessionSpec tokenSessionSpec : this.currentSessions) {
            // get TokenId
            String tokenId = tokenSessionSpec.getTokenId();
            // get All UserSession by TokenId

            Collection<UserSession> userSessions = tokenSessionSpec.getUserSessions();
            // if tokenId is empty, the entry holds sessions without token
            if (StringUtils.isEmpty(tokenId)) {
                // Mark the session as "Destroyable in Application Locking" only if every user session is "Destroyable in Application Locking". See method "isUserSessionDestroyableInApplicationLocking"
                if (userSessions.stream().
                        allMatch(this::isUserSessionDestroyableInApplicationLocking)) {
                    // A token-less entry is counted once, whatever the number of sessions it
                    // holds.
                    tokenSessionSpec.setDestroyableInApplicationLocking(true);
                    count = count + 1;
                } else {
                    tokenSessionSpec.setDestroyableInApplicationLocking(false);
                }
                // Token-less entries are fully handled above, so the token checks below never see
                // an empty id.
                continue;
            }
            // The caller's own token is never flagged, and neither is a token that was revoked
            // between the refresh and this check.
            if (tokenRepository.getToken(tokenId) == null || tokenId.equals(currentUserTokenId)) {
                // Mark the session as NOT "Destroyable in Application Locking" because token already destroyed or it's the current user session
                tokenSessionSpec.setDestroyableInApplicationLocking(false);
                continue;
            }
            // A live token with no open session is flagged and counted. Destroying it then only
            // revokes the token.
            if (userSessions == null || userSessions.isEmpty()) {
                // Mark the session as "Destroyable in Application Locking" because it's token but no user session.
                tokenSessionSpec.setDestroyableInApplicationLocking(true);
                count = count + 1;
                continue;
            }

            // Mark the session as "Destroyable in Application Locking" only if every user session is "Destroyable in Application Locking". See method "isUserSessionDestroyableInApplicationLocking"
            if (userSessions.stream().
                    allMatch(this::isUserSessionDestroyableInApplicationLocking)) {
                // Example: a token whose two sessions are both on the manager home, with the tool
                // unavailable and no read-write administration permission, is flagged. If the tool
                // were available in one of them, allMatch fails and the entry is not flagged.
                tokenSessionSpec.setDestroyableInApplicationLocking(true);
                count = count + 1;
            } else {
                tokenSessionSpec.setDestroyableInApplicationLocking(false);
            }
        }
        // Counts flagged entries, not individual user sessions.
        return count;
    }

    /**
     * Determines whether the user session is "Destroyable in Application Locking". The following conditions must be satisfied:
     * 1. the session has a set user
     * 2. its Home schema is the manager home schema
     * 3. the tool is not available in that home
     * 4. the session's user does not have read-write permission on administration management
     */
    private boolean isUserSessionDestroyableInApplicationLocking(UserSession aUserSession)
    {
        // Condition 0: The session and its session info must exist
        if (aUserSession == null || aUserSession.getSessionInfo() == null){
            // Without session info the session cannot be identified, so it is kept.
            return false;
        }

        SessionImpl session = aUserSession.getSession();
        UserReference userReference = aUserSession.getSession().getUserReference();
        // Condition 1: The session must have a set user
        if (userReference == null || session.isUnsetUser()) {
            // Sessions without an identified user are kept.
            return false; 
        }
        // Condition 2: The home schema must be the manager home schema
        if(ManagerHomeSpec.SCHEMA_NAME.equals(aUserSession.getHead().getSchema().getSchemaName())) {
            // The home's availability flag is inverted: a false value at the tool availability
            // path means activation is restricted.
            boolean isSessionActivationRestricted = ! aUserSession.getHead().getAdaptation().get_boolean(AbstractManagerConstants._toolStatusAvailabilityPath);

            // While the tool is available in the home, nothing is destroyed.
            if (!isSessionActivationRestricted) {
                // If the tool is available, we do not mark the session as "Destroyable"
                return false;
            }

            // Sessions of users with read-write administration permission are kept
            return ! session.getPermissionsImpl().getGlobalPermissionToAdministrationManagement().isReadWrite();
        }

        // Sessions whose home is any other schema are never destroyable.
        return false;
    }

    /**
     * Acts only on flags set by markCurrentSessionsInApplicationLocking. Calling
     * updateCurrentSessions in between replaces the entries and loses those flags.
     */
    public void destroyCurrentSessionsInApplicationLocking()
    {
        // Nothing happens until a snapshot exists.
        if (this.currentSessions == null || this.currentSessions.isEmpty()) {
            return;
        }

        for (TokenSessionSpec tokenSessionSpec : this.currentSessions) {
            if (!tokenSessionSpec.isDestroyableInApplicationLocking()) {
                continue;
            }

            if (StringUtils.isNotEmpty(tokenSessionSpec.getTokenId())) {
                // A flagged token entry is handled only by revoking its token. Its listed user
                // sessions are not destroyed one by one here.
                destroyUserToken(tokenSessionSpec.getTokenId());
                continue;
            } 

            // Only token-less entries reach this point, and each of their sessions is destroyed on
            // its own.
            Collection<UserSession> userSessions = tokenSessionSpec.getUserSessions();
            if (userSessions == null || userSessions.isEmpty()) {
                continue;
            } 

            for (UserSession userSession : userSessions) {
                // The start time is taken per session, so each destroy event carries the moment
                // its own destruction began.
                long startMillis = System.currentTimeMillis();
                userSession.destroyUserSession();
                EvbSessionPublisher.getInstance().fireDestroy(userSession.getSession(), startMillis);
            }
        }
    }

    /**
     * Searches only the cached snapshot, so a session opened after the last refresh is not found
     * and false is returned. Returns true after destroying the first session whose id matches.
     */
    public boolean destroyUserSession(String sessionId)
    {        
        // Manage null
        if (StringUtils.isEmpty(sessionId)) {
            return false;
        }

        // Taken before the search, so the destroy event's start time includes the lookup.
        long startMillis = System.currentTimeMillis();

        if (this.currentSessions == null || this.currentSessions.isEmpty()) {
            return false;
        }

        // Find the user session and destroy it
        for (TokenSessionSpec tokenSessionSpec : this.currentSessions) {
            if (tokenSessionSpec == null || tokenSessionSpec.getUserSessions() == null || tokenSessionSpec.getUserSessions().isEmpty()) {
                continue;
            }

            for (UserSession session : tokenSessionSpec.getUserSessions()) {
                if (   (session != null)
                        && (session.getSessionInfo() != null)
                        && (session.getSessionInfo().getSessionId().equals(sessionId))) {
                    session.destroyUserSession();
                    // The event is fired after the destroy and uses the session's own SessionImpl.
                    EvbSessionPublisher.getInstance().fireDestroy(session.getSession(), startMillis);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Revokes a token.
     * 
     * @param aTokenId the token id
     * @return true if the token was found and revoked
     */
    public boolean destroyUserToken(String aTokenId)
    {
        if (StringUtils.isEmpty(aTokenId)) {
            return false;
        }

        long startMillis = System.currentTimeMillis();

        // The token is looked up in the live repository rather than in the snapshot, so any
        // existing token id can be revoked.
        TokenRepository tokenRepository = TokenRepository.getTokenRepository(parentContext.getRepository());

        TokenData token = tokenRepository.getToken(aTokenId);
        if (token == null) {
            return false;
        }

        // User reference, public id and creation IP address are read before revokeToken, so the
        // event is built from values read while the token is still registered.
        UserReference userReference = token.getUserReference();
        String tokenPublicId = token.getPublicId();
        String ipAddress = token.getIpAddressOnCreation();

        // The session layer marks the event as coming from token authentication and identifies it
        // by the token's public id.
        SessionLayer sessionLayer = SessionLayer.createForUI(AuthenticationMethod.TOKEN, tokenPublicId);
        tokenRepository.revokeToken(aTokenId);
        EvbSessionPublisher.getInstance().fireDestroyToken(userReference, sessionLayer, ipAddress, startMillis);

        return true;
    }

    public Module getSelectedModule()
    {
        return this.selectedModule;
    }

    /**
     * Keys are compared with ==, so a key matches only when it is the same instance as one of the
     * constants above. Any other key raises propertyNotDefined.
     */
    @Override
    public Object metaGet(AspectKey key) throws BasicAccessException
    {
        if (key == _selectedModule)
        {
            return this.selectedModule;
        }
        if (key == _selectedSchemaKey)
        {
            return this.selectedSchemaKey;
        }
        if (key == _currentSessionsTimeStamp)
        {
            return this.currentSessionsTimeStamp;
        }
        if (key == _cleanUpContext)
        {
            return this.cleanUpContext;
        }
        if (key == _cxs_newNameInDBForColumn_key)
        {
            return this.newNameInDBForColumn;
        }
        if (key == _table_newNameInDBForTable_key)
        {
            return this.newNameInDBForTable;
        }
        if (key == _dataSpaceAdminFeature_endDate_key)
        {
            return this.dataSpaceAdminFeature_endDate;
        }
        if (key == _dataSpaceAdminFeature_history_radioButton_status_key)
        {
            return this.dataSpaceAdminFeature_history_radioButton_status;
        }
        if (key == _dataSpaceAdminFeature_history_radioButton_status_enum_key)
        {
            // The nomenclature is rebuilt on each read, so its labels follow the parent context's
            // current locale.
            return this.getDataSpaceAdminFeature_history_radioButton_status_enum();
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Supplies the two choices for the history radio button: FALSE for deleting up to an end date
     * and TRUE for deleting all history. The sub-type defined in osdDefineType takes its allowed
     * values from this nomenclature.
     */
    private Nomenclature<Boolean> getDataSpaceAdminFeature_history_radioButton_status_enum()
    {
        Nomenclature<Boolean> nomenclature = new Nomenclature<Boolean>();

        // Add the item for deleting history up to an end date
        nomenclature.addItemValue(Boolean.FALSE,_contextPackageBridge.getMessageLocalized(AdminMessages.get_Admin_CleanUp_History_EndDate(),parentContext));

        // Add the item for deleting all history
        nomenclature.addItemValue(Boolean.TRUE, _contextPackageBridge.getMessageLocalized(AdminMessages.get_Admin_CleanUp_History_AllHistory(),parentContext));

        return nomenclature;
    }

    /**
     * Module and schema values arrive as strings and are parsed here. The other branches cast
     * newValue directly, so it must have the field's type.
     */
    @Override
    public void metaSet(AspectKey key, Object newValue)
    {
        if (key == _selectedModule)
        {
            try
            {
                // A module name that does not resolve leaves selectedModule null instead of
                // keeping the previous value.
                this.selectedModule = ModuleName.forString((String) newValue).resolve();
            }
            catch (ModuleNotFoundException e)
            {
                this.selectedModule = null;
            }
            return;
        }
        if (key == _selectedSchemaKey)
        {
            // Parsing is left to SchemaKey.parse, with no fallback here.
            this.selectedSchemaKey = SchemaKey.parse((String) newValue);
            return;
        }
        if (key == _currentSessionsTimeStamp)
        {
            this.currentSessionsTimeStamp = (Date) newValue;
            return;
        }
        if (key == _cxs_newNameInDBForColumn_key)
        {
            this.newNameInDBForColumn = (String) newValue;
            return;
        }
        if (key == _table_newNameInDBForTable_key)
        {
            this.newNameInDBForTable = (String) newValue;
            return;
        }
        if (key == _dataSpaceAdminFeature_endDate_key)
        {
            this.dataSpaceAdminFeature_endDate = (Date) newValue;
            return;
        }
        if (key == _dataSpaceAdminFeature_history_radioButton_status_key)
        {
            this.dataSpaceAdminFeature_history_radioButton_status = (Boolean) newValue;
            return;
        }
        if (key == _dataSpaceAdminFeature_history_radioButton_status_enum_key)
        {
            // The radio button nomenclature is computed in metaGet, so writing it is refused,
            // unlike unknown keys, which raise propertyNotDefined.
            throw BasicAccessException.propertyNotWritable(key, this);
        }

        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Definition of the type of the administration context.
     *
     * @param schema
     *            The schema in which the type is defined.
     */
    public static void osdDefineType(Schema schema)
    {
        // Create the type 'Administration context'
        TypeFacade typeFacade = schema.createTypeFacade(AdministrationContext.class);

        // After createSubType, the label, message and flag calls that follow configure the newly
        // created element, so each group below sets up one sub-type.
        typeFacade.setIsCustomizable(false);

        // Set the label
        typeFacade.setLabel(ManagerSchemaMessages.get_ManagerAdminContext_Label());
        typeFacade.setIsCustomizable(true);

        // Create the sub-type 'Selected module'
        typeFacade.createSubType(AdministrationContext._selectedModule, new TypeString());
        typeFacade.setLabel(ManagerSchemaMessages.get_ManagerAdminContext_Module_Label());
        typeFacade.setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerAdminContext_Module_Mandatory_ErrorMessage());
        typeFacade.setIsCustomizable(false);

        // Create the sub-type 'Selected schema'
        typeFacade.createSubType(AdministrationContext._selectedSchemaKey, new TypeString());
        typeFacade.setLabel(ManagerSchemaMessages.get_ManagerAdminContext_Schema_Label());
        typeFacade.setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerAdminContext_Schema_Mandatory_ErrorMessage());
        typeFacade.setIsCustomizable(false);

        // Create the sub-type 'currentSessionsTimeStamp'
        typeFacade.createSubType(AdministrationContext._currentSessionsTimeStamp, new TypeDateTime());
        typeFacade.setLabel(ManagerSchemaMessages.get_ManagerAdminContext_CurrentSessionsTimeStamp_Label());
        typeFacade.setIsCustomizable(false);

        // Create the sub type 'newNameInDBForColumn'
        typeFacade.createSubType(AdministrationContext._cxs_newNameInDBForColumn_key, new TypeString());
        typeFacade.setLabel(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Input_Label());
        typeFacade.setDescription(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Input_Description());
        typeFacade.setIsCustomizable(false); 

        // Create the sub type 'newNameInDBForTable'
        typeFacade.createSubType(AdministrationContext._table_newNameInDBForTable_key, new TypeString());
        typeFacade.setLabel(AdminMessages.get_Admin_MappingDefinition_RenameTable_Input_Label());
        typeFacade.setDescription(AdminMessages.get_Admin_MappingDefinition_RenameTable_Input_Description());
        typeFacade.setIsCustomizable(false); 

        // Create the sub-type 'dataSpaceAdminFeature_endDate'
        typeFacade.createSubType(AdministrationContext._dataSpaceAdminFeature_endDate_key, new TypeDate());
        // The end date is edited through this custom UI bean and may be left empty.
        typeFacade.setUIBean(UIDataSpaceAdmin_EndDate.class.getCanonicalName());
        typeFacade.setIsOptionalValue(true);
        typeFacade.setIsCustomizable(false); 

        // Create the sub-type 'dataSpaceAdminFeature_history_radioButton_status'

        typeFacade.createSubType(AdministrationContext._dataSpaceAdminFeature_history_radioButton_status_key, new Type_boolean());
        // The default TRUE matches the field's initial value, selecting all history.
        typeFacade.setDefaultValue(Boolean.TRUE);
        typeFacade.setMinOccurs(1);
        typeFacade.setMaxOccurs(1);
        // The allowed values are read from the nomenclature path, which metaGet answers with the
        // radio button nomenclature.
        typeFacade.addFacetEnumOnNomenclaturePath(AdministrationContext._dataSpaceAdminFeature_history_radioButton_status_enum_path);
        typeFacade.setIsOptionalValue(false); 
        typeFacade.setIsCustomizable(true); 

        // Create the sub-type holding the radio button nomenclature
        typeFacade.createSubType(AdministrationContext._dataSpaceAdminFeature_history_radioButton_status_enum_key, TypeName.forNomenclature(SchemaTypeName.XS_BOOLEAN));
        typeFacade.setIsCustomizable(false);
        typeFacade.setIsOptionalValue(true);

        // The clean-up context type is defined in the same schema before the sub-type that refers
        // to its class is created.
        CleanUpContext.osdDefineType(typeFacade.getSchema());
        typeFacade.createSubType(AdministrationContext._cleanUpContext, CleanUpContext.class);
        typeFacade.setIsCustomizable(false);
    }

    public DmsUpdateMode getMetadataUpdateMode()
    {
        return this.metadataUpdateMode;
    }

    public void setMetadataUpdateMode(DmsUpdateMode mode)
    {
        this.metadataUpdateMode = mode;
    }

    public String getNewNameInDBForColumn()
    {
        return this.newNameInDBForColumn;
    }

    public void setNewNameInDBForColumn(String newNameInDBForColumn)
    {
        this.newNameInDBForColumn = newNameInDBForColumn;
    }

    public String getNewNameInDBForTable()
    {
        return this.newNameInDBForTable;
    }

    public void setNewNameInDBForTable(String newNameInDBForTable)
    {
        this.newNameInDBForTable = newNameInDBForTable;
    }

    /**
     * Returns the update mode to its initial null state.
     */
    public void resetMetadataUpdateMode()
    {
        this.metadataUpdateMode = null;
    }

    public void resetNewNameForColumn()
    {
        this.newNameInDBForColumn = null;
    }

    public void resetNewNameInDBForTable()
    {
        this.newNameInDBForTable = null;
    }

    /**
     * Restores the history options to their initial state but leaves the concerned homes list
     * unchanged.
     */
    public void resetDataSpaceAdminFeature(){
        dataSpaceAdminFeature_ignoredHomes.clear();
        dataSpaceAdminFeature_history_radioButton_status = Boolean.TRUE;
        dataSpaceAdminFeature_endDate = null;
    }
    public void setSelectedModule(Module module)
    {
        this.selectedModule = module;
    }

    public SchemaKey getSelectedSchemaKey()
    {
        return this.selectedSchemaKey;
    }

    public void setSelectedSchemaKey(SchemaKey schemaKey)
    {
        this.selectedSchemaKey = schemaKey;
    }

    public SessionImpl getSession()
    {
        return parentContext.getSession();
    }

    public CleanUpContext getCleanUpContext()
    {
        return cleanUpContext;
    }

    /**
     * Returns the current record of the table context, or else the first selected record.
     */
    public Adaptation getSelectedRow()
    {       
        // The table manager context comes from the parent context, so the result reflects the
        // table currently open in this session.
        TableManagerContext tableManagerContext = this.parentContext.getTableManagerContext();
        Adaptation record = tableManagerContext.getContentOccurrence();

        /*
         * no current record: fall back on the selected records
         */
        if (record == null)
        {
            // get the selected records
            TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();
            Request req =  recordsSelection.getRequestOnSelectedRecords();
            // When there is no current record, only the first record of the selection is returned.
            RequestResult  selectedOccurrences = req.execute();

            try
            {
                record = selectedOccurrences.nextAdaptation();
            }
            finally
            {
                // The result is closed in finally, so it is released even if reading the record
                // throws.
                selectedOccurrences.close();
            } 
        }

        return record;       
    }

    public final List<String> getConcernedHomes()
    {
        return dataSpaceAdminFeature_concernedHomes;
    }
    public final void setConcernedHomes(final List<String> concernedHomes)
    {
        this.dataSpaceAdminFeature_concernedHomes =  concernedHomes;
    }
    public final HashMap<String, UserMessage> getIgnoredHomes()
    {
        return dataSpaceAdminFeature_ignoredHomes;
    }
    public final void setIgnoredHomes(final HashMap<String, UserMessage>  ignoredHomes)
    {
        this.dataSpaceAdminFeature_ignoredHomes = ignoredHomes;
    }

    public final boolean isAllHistorySelectedOnRadioButtonDeleteHistory()
    {
        // Unboxes the field, so it must be non-null when called.
        return dataSpaceAdminFeature_history_radioButton_status;
    }

    public final Date getDataSpaceFeature_endDate()
    {
        return dataSpaceAdminFeature_endDate;
    }
}
