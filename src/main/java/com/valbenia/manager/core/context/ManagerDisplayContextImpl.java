package com.valbenia.manager.core.context;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.session.UserSession_FSM;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.workflow.WorkflowMode;

import java.util.List;

/**
 * Answers the display questions for one manager view from a snapshot of the manager context taken
 * at construction, so later changes to the context are not seen here.
 */
final class ManagerDisplayContextImpl implements ManagerDisplayContext {
	
	private final ManagerContext managerContext;

	// Copies of the manager context properties
	private final HesSessionSelection currentSelection;
	private final HesSessionSelection initialRequestSelection;
	private final UIHttpManagerComponent initialRequestParameters;
	private final SessionImpl session;
	private final TabularViewCustomizationSpec tabularViewCustomizationSpec;
	private final boolean isMDMComponent;
	private final boolean isUserLoggedIn;
	private final PpvPerspective currentPerspective;
	private final MssErgonomicSettings ergonomicSettings;

	/**
	 * Reads every property once at construction; the context must already hold its session and
	 * session settings, since both are dereferenced here.
	 */
	protected ManagerDisplayContextImpl(final ManagerContext managerContext) {
		super();
		// Get properties
		this.managerContext=managerContext;
		this.isMDMComponent=managerContext.isMDMComponent();
		this.tabularViewCustomizationSpec=managerContext.getTabularViewCustomizer();
		this.initialRequestSelection=managerContext.getInitialRequestSessionSelection();
		this.currentSelection=managerContext.getHesSessionSelection();
		this.initialRequestParameters=managerContext.getInitialRequestParameters();
		this.session=managerContext.getSession();
		this.isUserLoggedIn=managerContext.isUserLoggedIn();
		this.currentPerspective=managerContext.getCurrentPerspectiveOrNull();
		this.ergonomicSettings=managerContext.getSessionSettings().getErgonomicSettings();
	}
	
	@Override
	public final boolean isDisplayingHeader() {
		// Always display header in full scope
		if(this.getInitialRequestScope().isFull())
			return true;
		if( this.isDisplayingMenu() )
			return true;
		if( this.isDisplayingHelpButton() )
			return true;
		if( this.isDisplayingLangageSelector() )
			return true;
		// User Info
		if( this.isDisplayingUserInfo() )
			return true; 
		else
			return false;
	}

	@Override
	public final boolean isDisplayingLogoutButtonInWorkspace() {
		// The workspace logout button is only a fallback for when no header is shown, so the same
		// button is never rendered twice.
		if(this.isDisplayingHeader())
			return false;
		return this.isDisplayingLogoutButton();
	}

	@Override
	public final boolean isDisplayingUserInfo() {
		if(!this.isUserLoggedIn)
			// User isn't logged in
			return false;
		// User is logged in
		if(this.getInitialRequestScope().isFull())
			return true;
		return false;
	}

	
	@Override
	public final boolean isDisplayingPerspectiveSelector() {
		if(!this.isUserLoggedIn)
			// User isn't logged in
			return false;
		// User is logged in
		if(this.getInitialRequestScope().isFull()==false)
			return false;
		// Get the list of  available perspectives
		final List<PpvPerspective> aPerspectives=PpvPerspective.getInstancesForSession(this.session, this.session.getRepository());
		// A null perspective list is treated the same as an empty one: no selector.
		if(aPerspectives==null)
			return false;
		// Check is there is at least one perspective
		if(aPerspectives.size()<=0)
			// No access to any perspective
			return false;
		// Single perspective: display the selector only if it allows a change
		if(aPerspectives.size()==1) {
			final PpvPerspective firstPerspective=aPerspectives.get(0);
			// With a single perspective and nothing selected yet, the selector only matters for a
			// non-advanced perspective.
			if(this.currentPerspective==null)
				// No perspective currently selected
				return firstPerspective.isAdvanced()==false;
			else {
				// With a single perspective already selected, the selector is shown only when the
				// current one differs from it, as with a different name.
				final String currentPerspectiveName=this.currentPerspective.getName();
				return !currentPerspectiveName.equals(firstPerspective.getName());
			}
		}
		// Multiple perspectives
		return true;
	}
	
	@Override
	public final boolean isDisplayingLangageSelector() {
		if(this.getInitialRequestScope().isFull()) {
			// Full request scope: selector only with multiple locales
			return VM.getLocalization().getLocales().size()>1;
		} 
		// Other request scopes: no language selector
		return false;
	}

	@Override
	public final boolean isDisplayingPasswordReminder() {
		// Depends only on the directory setting, not on login state or request scope.
		return DirectoryDefaultBridge.isPasswordReminderEnabled(this.session.getUserSession());
	}

	@Override
	public final boolean isDisplayingForTabletPlatform() {
		if(!this.isUserLoggedIn)
			// User isn't logged in
			return false;
		// User is logged in
		return this.session.getUserSession().getEndUser().getTechnicalSettings().getPlatform().isTablet();
	} 

	@Override
	public final boolean isDisplayingHelpButton() {
		if(!this.isUserLoggedIn)
			// User is not logged in, no Help
			return false;
		// Checked before the scope, so even a full-scope request shows no Help on a perspective or
		// home page.
		if(this.currentSelection.isPerspectiveSelected())
			// Perspective or Home Page, no Help
			return false;
		if(this.getInitialRequestScope().isFull())
			return true;
		// In all other settings, no Help button
		return false;
	}
	
	@Override
	public final boolean isDisplayingLogoutButtonInTheUserPane() {
		return true;
	}
	    
	@Override
	public final boolean isDisplayingLogoutButton() {
		// Is the information on the close button explicitly given in the URL ?
		final UIHttpManagerComponent.CloseButtonSpec aCloseButtonSpec=this.initialRequestParameters.getCloseButtonSpec();
		// An explicit close button spec in the initial request wins over scope and FSM state.
		if(aCloseButtonSpec!=null)
			// Yes : display the requested button
			return true;
		// In full scope, logout is offered only once the FSM is inside the sessionIn branch.
		if(this.getInitialRequestScope().isFull()) {
			// Check current state
			return this.getStateVertexFromSession().hasAncestor(MainFsmStates.sp_sessionIn);
		}

		return false;
	}

	@Override
	public final boolean isDisplayingInbox() {
		final UIHttpManagerComponent.Scope aScope=this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if(aScope.isDataSpace() || aScope.isData() || aScope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode aDataWorkspaceMode=this.initialRequestSelection.getDataWorkflowMode();
		// A null workflow mode means the request did not restrict the workflow view, so the entry
		// is shown.
		if(aDataWorkspaceMode==null)
			// No workflow mode : display menu
			return true;
		return aDataWorkspaceMode.isIncomingMode();
	}
	
	@Override
	public final boolean isDisplayingLauncher() {
		final UIHttpManagerComponent.Scope aScope=this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if(aScope.isDataSpace() || aScope.isData() || aScope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode aDataWorkspaceMode=this.initialRequestSelection.getDataWorkflowMode();
		if(aDataWorkspaceMode==null)
			// No workflow mode : display menu
			return true;
		return aDataWorkspaceMode.isWorkflowLauncher();
	}
	
	@Override
	public final boolean isDisplayingMonitoring() {
		final UIHttpManagerComponent.Scope scope = this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if (scope.isDataSpace() || scope.isData() || scope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode workspaceMode = this.initialRequestSelection.getDataWorkflowMode();
		if (workspaceMode == null)
			// No workflow mode : display menu
			return true;
		return workspaceMode.isMonitoredMode();
	}
	
	/**
	 * Same scope-then-mode rule as isDisplayingMonitoring, keyed on the workflow monitoring flag.
	 */
	public final boolean isDisplayingMonitoringWorkflow() {
		final UIHttpManagerComponent.Scope scope = this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if (scope.isDataSpace() || scope.isData() || scope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode workspaceMode = this.initialRequestSelection.getDataWorkflowMode();
		if (workspaceMode == null)
			// No workflow mode : display menu
			return true;
		return workspaceMode.isMonitoredWorkflowMode();
	}
	
	/**
	 * Same scope-then-mode rule, keyed on the publication monitoring flag.
	 */
	public final boolean isDisplayingMonitoringPublication() {
		final UIHttpManagerComponent.Scope scope = this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if (scope.isDataSpace() || scope.isData() || scope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode workspaceMode = this.initialRequestSelection.getDataWorkflowMode();
		if (workspaceMode == null)
			// No workflow mode : display menu
			return true;
		return workspaceMode.isMonitoredPublication();
	}
	
	/**
	 * Same scope-then-mode rule, keyed on the work item monitoring flag.
	 */
	public final boolean isDisplayingMonitoringWorkItem() {
		final UIHttpManagerComponent.Scope scope = this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if (scope.isDataSpace() || scope.isData() || scope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode workspaceMode = this.initialRequestSelection.getDataWorkflowMode();
		if (workspaceMode == null)
			// No workflow mode : display menu
			return true;
		return workspaceMode.isMonitoredWorkItemMode();
	}
	
	@Override
	public final boolean isDisplayingHistory()  {
		final UIHttpManagerComponent.Scope aScope=this.getInitialRequestScope();
		// Full, data or dataspace scope: display menu
		if(aScope.isDataSpace() || aScope.isData() || aScope.isFull())
			return true;
		// Other scopes: depends on the workflow mode of the initial request
		final WorkflowMode aDataWorkspaceMode=this.initialRequestSelection.getDataWorkflowMode();
		if(aDataWorkspaceMode==null)
			// No workflow mode : display menu
			return true;
		return aDataWorkspaceMode.isWorkflowHistory(); 
	}

	@Override
	public final boolean isDisplayingNavigation() {
		if(!this.isUserLoggedIn)
			// User isn't logged in
			return false;
		// User is logged in: check FSM state
		if(!this.getStateVertexFromSession().hasAncestor(MainFsmStates.sp_sessionIn))
			// Not in the sessionIn FSM state: no menu
			return false;
		// In sessionIn FSM state: inspect FSM state to determine if there is at least one item to display
		if(this.getStateVertexFromSession().getStatePath().equals(MainFsmStates.sp_comparator_main)==true)
			// In compare and merge mode : always display the navigation
			return true;
		// User is logged in and not in merge mode
		if( this.getInitialRequestScope().isNode() )
			// In "I'm just a bundle of connectable HES components" mode
			return false;
		else 
			return true;
	}

	@Override
	public final boolean isDisplayingMenu() {
		
		// The MDM component check comes first and overrides every other rule, including full
		// scope.
		if( this.isMDMComponent )
			// Never display any menu in MDM component
			return false;
	
		// If in sessionOut/changePassword with a mandatory password change: no menu
		if(this.getStateVertexFromSession().getStatePath().equals(MainFsmStates.sp_sessionOutChangePassword)==true) {	
			// The user may be null in this state; without a user entity the menu falls through to
			// the scope rules.
			final DirectoryDefault.UserEntity aUserEntity=this.managerContext.getUser();	
			if(aUserEntity!=null && aUserEntity.isPasswordChangeRequired())
				return false;
		}
		// If in full scope
		if(this.getInitialRequestScope().isFull()) {
			return true;
		}
		// Request is not in full scope: is there something to show on the menu
		final FunctionalCategory aSingleItem=this.initialRequestSelection.getSelectedFunctionalCategory();
		// No menu built: component scope
		if(aSingleItem==null)
			return false;
		// Menu is a one-item menu
		if(aSingleItem.isDataSpaces()==true) {
			// Any service other than dataspace selection suppresses the one-item dataspace menu.
			if(this.initialRequestParameters.getService()!=null && !ServiceKey.SELECT_DATASPACE.equals(this.initialRequestParameters.getService())) {
				// Currently in a service that will modify the path: no menu
				return false;
			}
			// The menu is hidden once the current selection is itself in the dataspaces category,
			// so it is shown only to lead back there.
			final FunctionalCategory aCurrentSingleItem=this.currentSelection.getSelectedFunctionalCategory();
			if(aCurrentSingleItem==null)
				return true;
			return aCurrentSingleItem.isDataSpaces()==false;
		}
		return false;
	}
	
	@Override
	public final boolean isDisplayingDataSetSelector() {
		final UIHttpManagerComponent.Scope aScope=this.getInitialRequestScope();
		if(aScope.isFull()) {
			// Full scope
			return true;
		}
		// if scope is Data sub-menu or below
		if(aScope.isData()) {
			// Scope is Data: display the data selection menu
			return true;
		}
		if(aScope.isDataSpace()) {
			// Scope is DataSpace: display the data selection menu
			return true;
		}
		// In all other scopes no data selection menu
		return false;
	}
	
	/**
	 * Record context takes priority over table context; outside both, the button is always shown.
	 */
	public final boolean isDisplayingActionsButton() {
		// Check if there is a record/table selection and screen becomes then record or table related.
		if (this.currentSelection.isRecordSelectedOrCreatingNew()) {
			return UIHttpManagerComponentBridge.wcfRecord_isHiddingServices(this.initialRequestParameters)==false;
		}
		if(this.currentSelection.isTableSelected()) {
			if(UIHttpManagerComponentBridge.wcfTable_isHiddingServices(this.initialRequestParameters))
				return false;
			if(this.tabularViewCustomizationSpec==null)
				return true;
			return this.tabularViewCustomizationSpec.isDisplayingActionsButton();
		}
		return true;
	}

	@Override
	public final boolean isDisplayingRevertButton() {
		// Revert applies only to an existing record; while creating a new one there is nothing to
		// revert to.
		if(this.currentSelection.isRecordSelectedOrCreatingNew()) {
			if(this.currentSelection.isRecordSelected()==false)
				// Creating a new record
				return false;
			final UIHttpManagerComponent aUIHttpComponent=this.managerContext.getInitialRequestParameters();
			return UIHttpManagerComponentBridge.wcfRecord_isHiddingRevertButton(aUIHttpComponent)==false;
		}
		// In all other cases, display the button
		return true;
	}

	@Override
	public final boolean isDisplayingSubmitButton() {
		if(this.currentSelection.isRecordSelectedOrCreatingNew()) {
			final UIHttpManagerComponent aUIHttpComponent=this.managerContext.getInitialRequestParameters();
			return UIHttpManagerComponentBridge.wcfRecord_isHiddingSubmitButton(aUIHttpComponent)==false;
		}
		// In all other cases, display the button
		return true;
	}

	@Override
	public final boolean isDisplayingCloseButton() {
		if(this.currentSelection.isRecordSelectedOrCreatingNew()) {
			final UIHttpManagerComponent aUIHttpComponent=this.managerContext.getInitialRequestParameters();
			if(UIHttpManagerComponentBridge.wcfRecord_isHiddingCloseButton(aUIHttpComponent)==true)
				return false;
			return this.isCloseButtonsEnabled();
		}
		// In all other cases, display the button
		return true;
	}

	@Override
	public final boolean isDisplayingSubmitAndCloseButton() {
		if(this.currentSelection.isRecordSelectedOrCreatingNew()) {
			final UIHttpManagerComponent aUIHttpComponent=this.managerContext.getInitialRequestParameters();
			if(UIHttpManagerComponentBridge.wcfRecord_isHiddingSubmitAndCloseButton(aUIHttpComponent)==true)
				return false;
			return this.isCloseButtonsEnabled();
		}
		// In all other cases, display the button
		return true;
	}
	
	
	/**
	 * A redirection URI always enables close buttons, regardless of whether navigating to the
	 * container table is allowed.
	 */
	private boolean isCloseButtonsEnabled() {
		final UIHttpManagerComponent aUIHttpComponent=this.managerContext.getInitialRequestParameters();
		if(aUIHttpComponent.getRedirectionURI()!=null) {
			// Record REDIRECTIONURI
			return true;
		}
		if (this.managerContext.isNavigateToContainerTableAllowed()==false) {
			// Context does not allow navigating to the container table
			return false;
		} else {
			return true;
		}
	}
	
	
	
	@Override
	public final boolean isDisplayingCustomToolbar() {
		// Assumes a functional category is always selected; a null category would fail on the
		// first check.
		final FunctionalCategory currentCategory=this.currentSelection.getSelectedFunctionalCategory();
		// Always a toolbar in sys admin
		if(currentCategory.isAdmin())
			return true;
		// No toolbar in workflows
		if(currentCategory.isWorkflow())
			return false;
		// In the data model, toolbar only for an instance that is not a DMA data model
		if(currentCategory.isModelingDMA()) {
			final CfContent aCurrentInstance=this.managerContext.getCurrentInstance();
			// A null current instance yields no toolbar in DMA modeling.
			return aCurrentInstance!=null && !DmaHomeSpec.isDMADataModel(aCurrentInstance);
		}
		if(currentCategory.isModelingWorkflow()) {
			return true;
		}
		if(currentCategory.isData()==false)
			// No behind data selection menu: no toolbar
			return false;
		// Data selection menu
		return this.currentSelection.getDataSetContentType().isValues();
	}

	
    /*
     *  Direct FSM access
     */
	
	private final StateVertex getStateVertexFromSession() {
		// Reads the live FSM state on each call, unlike the other properties, which are
		// snapshotted in the constructor.
		final UserSession_FSM aFSM_UserSession=getUserSessionFSM();
		return aFSM_UserSession.getCurrentState();
	}
	
	
	private final UserSession_FSM getUserSessionFSM() {
		return this.session.getUserSession().getFSM();
	}
	
	
	/*
	 *  Direct initial request access
	 */
	
	
	@Override
	public final UIHttpManagerComponent.Scope getInitialRequestScope() {
		// Both a missing request and a missing scope default to FULL, so callers never get null.
		if(this.initialRequestParameters==null) {
			// No initial request parameters: full scope
			return UIHttpManagerComponent.Scope.FULL;
		}
		final UIHttpManagerComponent.Scope aScope=this.initialRequestParameters.getScope();
		if(aScope==null) {
			// By default the scope is FULL
			return UIHttpManagerComponent.Scope.FULL;
		}
		return aScope;
	}


	public String getAvatarDisplayInHistory() {
		return ergonomicSettings.getAvatarDisplayInHistory();
	}

	
	public String getAvatarDisplayInWorkflow() {
		return ergonomicSettings.getAvatarDisplayInWorkflow();
	}

	@Override
	public String getAvatarDisplayInHeader() {
		return ergonomicSettings.getAvatarHeader();
	}
	
	@Override
	public boolean isDisplayingValidationCloseButton() {
		// Assumes initial request parameters are present, unlike getInitialRequestScope which
		// tolerates null.
		ServiceKey service = this.initialRequestParameters.getService();
		if (ServiceKey.VALIDATION.equals(service) || ServiceKeyInternal.VALIDATION_REPORT.equals(service)) {
			// For validation services a close button needs somewhere to go: a non-empty
			// redirection URI or an explicit close button spec.
			if (!StringUtils.isEmpty(this.initialRequestParameters.getRedirectionURI())) {
				return true;
			}
			return (this.initialRequestParameters.getCloseButtonSpec()!=null);
		} else {
			return true;
		}
	}

	public final boolean isDisplayingISSAdvancedSelector() {
		ISSSpecificParameters issLocalParameter = FECUtils.getISSLocalParameter(this.initialRequestParameters, this.session);
		if (issLocalParameter == null) {
			return false;
		} else {
			// The advanced selector is shown for any ISS action except preview.
			return !issLocalParameter.getAction().isPreview();
		}
	}

	@Override
	public final boolean isDisplayingCreateRecord() {
		if (UIHttpManagerComponentBridge.wcfTable_isHiddingCreate(this.initialRequestParameters)==true) {
			return false;
		} else {
			if (this.tabularViewCustomizationSpec != null && !this.tabularViewCustomizationSpec.isDisplayingWorkspaceCreateNewRecordButton())
				return false;
			else {
				// Record creation is hidden whenever the ISS advanced selector is displayed.
				return !this.isDisplayingISSAdvancedSelector();
			}
		}
	}

	@Override
	public final boolean isDisplayingServices() {
		return UIHttpManagerComponentBridge.wcfTable_isHiddingServices(this.initialRequestParameters)==false;
	}

	@Override
	public boolean isDisplayingAdvancedSort() {
		if(UIHttpManagerComponentBridge.wcfTable_isHiddingAdvancedSort(this.initialRequestParameters)) {
			return false;
		}
		if(this.tabularViewCustomizationSpec==null) {
			return true;
		}
		return this.tabularViewCustomizationSpec.isDisplayingAdvancedSort();
	}

	@Override
	public boolean isDisplayingRecordSelection() {
		final boolean c1 = UIHttpManagerComponentBridge.wcfTable_isHiddingRecordSelection(initialRequestParameters);
		if (c1==true) {
			return false;
		}
		final boolean c2 = this.tabularViewCustomizationSpec==null;
		if (c2==true) {
			return true;
		}
		final boolean c3 = this.tabularViewCustomizationSpec.isDisplayingRecordSelection();
		return c3;
	}
}
